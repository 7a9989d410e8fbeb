/*
 * Wraps a code string, a msg string and a single DataBean payload, all reached through plain
 * getters and setters that store and return values with no checks. DataBean keeps its values
 * typed, int for the flags, levels, stars and status and long for posid and the three risk times.
 * NewUserPosListInfo.DataBean carries most of the same names as String, so moving values between
 * the two needs parsing or String.valueOf. Unset fields keep Java defaults: null for strings and
 * data, 0 for numbers.
 */
package com.melterix.enjoytimepraisebar.newmodel;

public class ChangUserModel {

    private String code;
    /**
     * data is null until setData runs, so getData().getPosid() throws NullPointerException when no
     * payload was set; check it first.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload holder; each setter keeps its argument as given and each getter returns it, with no
     * validation and no derived values.
     */
    public static class DataBean {

        private String creditCardCost;
        private String fqCost;
        private String hbCost;
        /**
         * huabei and instalment are int here, so an unset value reads 0 and cannot be told apart
         * from an explicit 0.
         */
        private int huabei;
        private int instalment;
        private String levelName;
        /**
         * maxStar and minStar are set independently; nothing keeps minStar <= maxStar, so code
         * comparing them should not assume an order.
         */
        private int maxStar;
        private int minStar;
        private int posLevel;
        private String posName;
        private int posStatus;
        /**
         * posid is long, so ids above Integer.MAX_VALUE (2147483647) fit without overflow.
         */
        private long posid;
        /**
         * riskEndTime, riskStartTime and riskSubtractTime are stored raw; riskSubtractTime is not
         * computed from the other two and changes only through its own setter.
         */
        private long riskEndTime;
        private long riskStartTime;
        private long riskSubtractTime;
        private String sellerNo;

        public String getCreditCardCost() {
            return creditCardCost;
        }

        public void setCreditCardCost(String creditCardCost) {
            this.creditCardCost = creditCardCost;
        }

        public String getFqCost() {
            return fqCost;
        }

        public void setFqCost(String fqCost) {
            this.fqCost = fqCost;
        }

        public String getHbCost() {
            return hbCost;
        }

        public void setHbCost(String hbCost) {
            this.hbCost = hbCost;
        }

        public int getHuabei() {
            return huabei;
        }

        public void setHuabei(int huabei) {
            this.huabei = huabei;
        }

        public int getInstalment() {
            return instalment;
        }

        public void setInstalment(int instalment) {
            this.instalment = instalment;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getMaxStar() {
            return maxStar;
        }

        public void setMaxStar(int maxStar) {
            this.maxStar = maxStar;
        }

        public int getMinStar() {
            return minStar;
        }

        public void setMinStar(int minStar) {
            this.minStar = minStar;
        }

        public int getPosLevel() {
            return posLevel;
        }

        public void setPosLevel(int posLevel) {
            this.posLevel = posLevel;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public int getPosStatus() {
            return posStatus;
        }

        public void setPosStatus(int posStatus) {
            this.posStatus = posStatus;
        }

        public long getPosid() {
            return posid;
        }

        public void setPosid(long posid) {
            this.posid = posid;
        }

        public long getRiskEndTime() {
            return riskEndTime;
        }

        public void setRiskEndTime(long riskEndTime) {
            this.riskEndTime = riskEndTime;
        }

        public long getRiskStartTime() {
            return riskStartTime;
        }

        public void setRiskStartTime(long riskStartTime) {
            this.riskStartTime = riskStartTime;
        }

        public long getRiskSubtractTime() {
            return riskSubtractTime;
        }

        public void setRiskSubtractTime(long riskSubtractTime) {
            this.riskSubtractTime = riskSubtractTime;
        }

        public String getSellerNo() {
            return sellerNo;
        }

        public void setSellerNo(String sellerNo) {
            this.sellerNo = sellerNo;
        }
    }
}
