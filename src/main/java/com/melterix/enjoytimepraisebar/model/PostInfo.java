/*
 * Holds a reply that carries status, code and msg strings beside a DataBean. The DataBean has a
 * msgType string, one PosBean and a list of PosesBean entries. PosBean and PosesBean share most
 * fields, including a boolean chebox flag exposed through isChebox and setChebox, while only
 * PosBean stores tradeHBPay and fqCost. Every accessor only reads or overwrites a field, so unset
 * levels stay null, the boolean flags stay false, and numeric-looking values stay text until a
 * caller converts them.
 */
package com.melterix.enjoytimepraisebar.model;

import java.util.List;

public class PostInfo {


    /**
     * Null until setData is called, so getData().getPoses() needs a null check before use.
     */
    private DataBean data;
    private String status;
    /**
     * A String here, whereas SimpleResponse keeps its code as an int, so moving a value between
     * them needs parsing.
     */
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public static class DataBean {
        /**
         * The field is msgType but the setter parameter is spelled msgtype; the assignment still
         * targets this field.
         */
        private String msgType;
        private PosBean pos;
        /**
         * Held by reference; setPoses stores the given list as is, so edits to that list after the
         * call show through getPoses.
         */
        private List<PosesBean> poses;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgtype) {
            this.msgType = msgtype;
        }

        public PosBean getPos() {
            return pos;
        }

        public void setPos(PosBean pos) {
            this.pos = pos;
        }

        public List<PosesBean> getPoses() {
            return poses;
        }

        public void setPoses(List<PosesBean> poses) {
            this.poses = poses;
        }

        /**
         * One device entry whose fields are all strings except the boolean flag, which starts as
         * false.
         */
        public static class PosBean {
            private String id;
            private String account;
            private String huabei;
            /**
             * Named isChebox while its accessors are isChebox and setChebox, the same method names
             * PosesBean uses for its plain chebox field, so both classes expose the flag under
             * matching methods.
             */
            private boolean isChebox;
            private String instalment;
            private String levelName;
            private String moneyCost;
            private String name;
            /**
             * Level kept as a String here, unlike the int poslevel in the PosBean classes of the
             * other models.
             */
            private String posLevel;
            private String posno;
            /**
             * tradeHBPay and fqCost exist only on this bean, not on PosesBean.
             */
            private String tradeHBPay;
            private String fqCost;

            public boolean isChebox() {
                return isChebox;
            }

            public void setChebox(boolean chebox) {
                isChebox = chebox;
            }

            public String getTradeHBPay() {
                return tradeHBPay;
            }

            public void setTradeHBPay(String tradeHBPay) {
                this.tradeHBPay = tradeHBPay;
            }

            public String getFqCost() {
                return fqCost;
            }

            public void setFqCost(String fqCost) {
                this.fqCost = fqCost;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getHuabei() {
                return huabei;
            }

            public void setHuabei(String huabei) {
                this.huabei = huabei;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getMoneyCost() {
                return moneyCost;
            }

            public void setMoneyCost(String moneyCost) {
                this.moneyCost = moneyCost;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPosLevel() {
                return posLevel;
            }

            public void setPosLevel(String posLevel) {
                this.posLevel = posLevel;
            }

            public String getPosno() {
                return posno;
            }

            public void setPosno(String posno) {
                this.posno = posno;
            }
        }

        /**
         * Element type of poses; its ten fields are a subset of PosBean's, so any copy into a
         * PosBean can fill only those and leaves tradeHBPay and fqCost null.
         */
        public static class PosesBean {
            /**
             * Starts false for each new entry and is set per entry; nothing here limits how many
             * entries in the list are true.
             */
            private boolean chebox;
            private String account;
            private String huabei;
            private String id;
            private String instalment;
            private String levelName;
            private String moneyCost;
            private String name;
            private String posLevel;
            private String posno;

            public boolean isChebox() {
                return chebox;
            }

            public void setChebox(boolean chebox) {
                this.chebox = chebox;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getHuabei() {
                return huabei;
            }

            public void setHuabei(String huabei) {
                this.huabei = huabei;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getMoneyCost() {
                return moneyCost;
            }

            public void setMoneyCost(String moneyCost) {
                this.moneyCost = moneyCost;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPosLevel() {
                return posLevel;
            }

            public void setPosLevel(String posLevel) {
                this.posLevel = posLevel;
            }

            public String getPosno() {
                return posno;
            }

            public void setPosno(String posno) {
                this.posno = posno;
            }
        }
    }
}
