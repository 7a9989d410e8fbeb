/*
 * Wraps a code string, a msg string and a list of DataBean entries rather than a single object.
 * Each DataBean carries the same pos fields as ChangUserModel.DataBean but almost all as String,
 * huabei, instalment, posLevel, posid and the risk times included, with posStatus the only int.
 * Entries also hold their own msg, type and riskTime. Getters and setters store and return values
 * unchanged; nothing converts or validates them.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

public class NewUserPosListInfo {

    private String code;
    private String msg;
    /**
     * data stays null until setData runs; a null list and an empty list are different states here,
     * so iterate only after a null check.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * One entry of data; its string fields start null and posStatus starts 0, which is also
         * what an unset status reads.
         */
        private String creditCardCost;
        private String fqCost;
        private String hbCost;
        private String huabei;
        private String instalment;
        private String levelName;
        private String posLevel;
        private String posName;
        private String sellerNo;
        /**
         * posid and the risk time fields are strings, so ordering them needs parsing: compared as
         * text, "9" sorts after "10".
         */
        private String posid;
        private String riskStartTime;
        private String riskEndTime;
        private String riskSubtractTime;
        /**
         * posStatus is int here, as in ChangUserModel.DataBean, while the fields around it are
         * strings.
         */
        private int posStatus;
        /**
         * This msg belongs to the entry and is separate from the outer msg; setting one leaves the
         * other unchanged.
         */
        private String msg;
        private String type;
        /**
         * riskTime is stored independently of riskStartTime, riskEndTime and riskSubtractTime;
         * none of them is computed from the others.
         */
        private String riskTime;

        public String getRiskTime() {
            return riskTime;
        }

        public void setRiskTime(String riskTime) {
            this.riskTime = riskTime;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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

        public String getHuabei() {
            return huabei;
        }

        public void setHuabei(String huabei) {
            this.huabei = huabei;
        }

        public String getInstalment() {
            return instalment;
        }

        public void setInstalment(String instalment) {
            this.instalment = instalment;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getPosLevel() {
            return posLevel;
        }

        public void setPosLevel(String posLevel) {
            this.posLevel = posLevel;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getSellerNo() {
            return sellerNo;
        }

        public void setSellerNo(String sellerNo) {
            this.sellerNo = sellerNo;
        }

        public String getPosid() {
            return posid;
        }

        public void setPosid(String posid) {
            this.posid = posid;
        }

        public String getRiskStartTime() {
            return riskStartTime;
        }

        public void setRiskStartTime(String riskStartTime) {
            this.riskStartTime = riskStartTime;
        }

        public String getRiskEndTime() {
            return riskEndTime;
        }

        public void setRiskEndTime(String riskEndTime) {
            this.riskEndTime = riskEndTime;
        }

        public String getRiskSubtractTime() {
            return riskSubtractTime;
        }

        public void setRiskSubtractTime(String riskSubtractTime) {
            this.riskSubtractTime = riskSubtractTime;
        }

        public int getPosStatus() {
            return posStatus;
        }

        public void setPosStatus(int posStatus) {
            this.posStatus = posStatus;
        }
    }
}
