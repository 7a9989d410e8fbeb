/*
 * Holds the decoded terminal-info reply: code, msg and one data object. The data object describes
 * a terminal: its level and star range, rate strings, a risk window, an upgrade notice, a cost
 * list and the pay methods with their show flags. The data object and all three nested beans
 * implement Serializable, so the whole tree can go through Java serialisation. Adding a nested
 * bean type that does not implement it would make that fail at run time.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/v2/mobile/pos/getPosInfo.
 */
public class NewPosInfoModel {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Cached as JSON under "posinfo_cache" and read back, so it stays a plain Gson bean.
     * Serializable: the second collect tab hands it to its child fragments as an argument.
     */
    public static class DataBean implements Serializable {

        private String posid;
        private String posName;
        /**
         * posStatus, minStar, maxStar, huabei and instalment are ints and read 0 when their keys
         * are missing.
         */
        private int posStatus;
        private String levelName;
        private int minStar;
        private int maxStar;
        private int huabei;
        private int instalment;
        /**
         * The three cost values are strings, so their format is whatever the reply sends, and
         * nothing here parses them.
         */
        private String creditCardCost;
        private String hbCost;
        private String fqCost;
        /**
         * riskPercent is a float and the three risk times are longs. This class does not check
         * that the start comes before the end, or how the subtract time relates to them.
         */
        private float riskPercent;
        private long riskStartTime;
        private long riskEndTime;
        private long riskSubtractTime;
        private PosUpInfoBean posUpInfo;
        /**
         * costs and payMethods are null, not empty, when the reply omits them, so check them
         * before iterating.
         */
        private List<CostsBean> costs;
        private List<PayMethod> payMethods;

        public String getPosid() {
            return posid;
        }

        public String getPosName() {
            return posName;
        }

        public int getPosStatus() {
            return posStatus;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getMinStar() {
            return minStar;
        }

        public int getMaxStar() {
            return maxStar;
        }

        public int getHuabei() {
            return huabei;
        }

        public int getInstalment() {
            return instalment;
        }

        public String getCreditCardCost() {
            return creditCardCost;
        }

        public String getHbCost() {
            return hbCost;
        }

        public String getFqCost() {
            return fqCost;
        }

        public float getRiskPercent() {
            return riskPercent;
        }

        public long getRiskStartTime() {
            return riskStartTime;
        }

        public long getRiskEndTime() {
            return riskEndTime;
        }

        public long getRiskSubtractTime() {
            return riskSubtractTime;
        }

        public PosUpInfoBean getPosUpInfo() {
            return posUpInfo;
        }

        public List<CostsBean> getCosts() {
            return costs;
        }

        public List<PayMethod> getPayMethods() {
            return payMethods;
        }

        /**
         * level reads 0 when absent, and title and content are plain text.
         */
        public static class PosUpInfoBean implements Serializable {

            private int level;
            private String title;
            private String content;

            public int getLevel() {
                return level;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Each cost is a name and value pair, both kept as text.
         */
        public static class CostsBean implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class PayMethod implements Serializable {

            private String name;
            private String icon;
            /**
             * show reads false when the key is absent, so a pay method without it reads the same
             * as one marked false.
             */
            private boolean show;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public boolean isShow() {
                return show;
            }
        }
    }
}
