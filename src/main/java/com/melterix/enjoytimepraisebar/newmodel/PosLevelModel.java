/*
 * Wraps a code string, a msg string and one DataBean with a level number and names, a star range,
 * progress values and a nested tree of level info. The tree runs from DataBean.posLevelTypeInfos
 * to PosLevelTypeInfosBean (title plus posLevelInfos), then PosLevelInfosBean (title, type, color,
 * cost strings, icon plus posinfos), then PosinfosBean (type, riskMoney, percent, colour array).
 * PosLevelInfosBean implements MultiItemEntity, and getItemType returns its type field, so callers
 * get HEAD (0), DATA (1) or whatever int was set. Lists and arrays are kept by reference and
 * nothing is validated.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import com.melterix.enjoytimepraisebar.interfaces.MultiItemEntity;

import java.util.List;

public class PosLevelModel {

    private String code;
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

    public static class DataBean {

        /**
         * isMaxLevel and maxLevel are separate booleans: isIsMaxLevel and setIsMaxLevel use
         * isMaxLevel, while isMaxLevel() and setMaxLevel use maxLevel, so the method isMaxLevel()
         * does not read the field of the same name.
         */
        private boolean isMaxLevel;
        private int level;
        private String levelName;
        private boolean maxLevel;
        /**
         * maxStar and minStar are independent ints with no ordering check; both read 0 when unset.
         */
        private int maxStar;
        private int minStar;
        private String posName;
        private String presentName;
        /**
         * presentTime and upTime are floats, so presentTime / upTime is the share done; both read 0 when absent.
         */
        private float presentTime;
        private String upInfo;
        private String upLevelName;
        /**
         * If upTime is 0, float division by it gives Infinity or NaN rather than throwing, so code
         * computing a ratio from it must handle that case.
         */
        private float upTime;
        /**
         * posLevelTypeInfos is the top of the nested list tree and stays null until
         * setPosLevelTypeInfos runs.
         */
        private List<PosLevelTypeInfosBean> posLevelTypeInfos;

        public boolean isIsMaxLevel() {
            return isMaxLevel;
        }

        public void setIsMaxLevel(boolean isMaxLevel) {
            this.isMaxLevel = isMaxLevel;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public boolean isMaxLevel() {
            return maxLevel;
        }

        public void setMaxLevel(boolean maxLevel) {
            this.maxLevel = maxLevel;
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

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

        public float getPresentTime() {
            return presentTime;
        }

        public void setPresentTime(float presentTime) {
            this.presentTime = presentTime;
        }

        public String getUpInfo() {
            return upInfo;
        }

        public void setUpInfo(String upInfo) {
            this.upInfo = upInfo;
        }

        public String getUpLevelName() {
            return upLevelName;
        }

        public void setUpLevelName(String upLevelName) {
            this.upLevelName = upLevelName;
        }

        public float getUpTime() {
            return upTime;
        }

        public void setUpTime(float upTime) {
            this.upTime = upTime;
        }

        public List<PosLevelTypeInfosBean> getPosLevelTypeInfos() {
            return posLevelTypeInfos;
        }

        public void setPosLevelTypeInfos(List<PosLevelTypeInfosBean> posLevelTypeInfos) {
            this.posLevelTypeInfos = posLevelTypeInfos;
        }

        /**
         * Groups one titled section with its posLevelInfos; its HEAD and DATA constants hold the
         * same values, 0 and 1, as those in PosLevelInfosBean.
         */
        public static class PosLevelTypeInfosBean {
            public static final int HEAD = 0;
            public static final int DATA = 1;

            private String title;
            private List<PosLevelInfosBean> posLevelInfos;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<PosLevelInfosBean> getPosLevelInfos() {
                return posLevelInfos;
            }

            public void setPosLevelInfos(List<PosLevelInfosBean> posLevelInfos) {
                this.posLevelInfos = posLevelInfos;
            }

            /**
             * The only constructor takes a title and an int type, so there is no no-argument way
             * to create an item.
             */
            public static class PosLevelInfosBean implements MultiItemEntity {
                public static final int HEAD = 0;
                public static final int DATA = 1;


                private String title;
                private int type;
                private String color;
                private String costKind;
                private String costUp;
                private String icon;
                private List<PosinfosBean> posinfos;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * The parameter named HEAD shadows the constant HEAD, so type takes whatever int
                 * is passed: new PosLevelInfosBean("x", DATA) gives type 1, not 0.
                 */
                public PosLevelInfosBean(String title, int HEAD) {

                    this.title = title;
                    this.type = HEAD;
                }

                public int getType() {
                    return type;
                }

                /**
                 * setType changes the value getItemType returns, so calling it after construction
                 * switches how the item reports itself.
                 */
                public void setType(int type) {
                    this.type = type;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getCostKind() {
                    return costKind;
                }

                public void setCostKind(String costKind) {
                    this.costKind = costKind;
                }

                public String getCostUp() {
                    return costUp;
                }

                public void setCostUp(String costUp) {
                    this.costUp = costUp;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public List<PosinfosBean> getPosinfos() {
                    return posinfos;
                }

                public void setPosinfos(List<PosinfosBean> posinfos) {
                    this.posinfos = posinfos;
                }

                /**
                 * Returns the stored type unchanged; values other than HEAD (0) and DATA (1) pass
                 * through as they are.
                 */
                @Override
                public int getItemType() {
                    return type;
                }

                public static class PosinfosBean {

                    /**
                     * This type is a String and is unrelated to the int type of the enclosing
                     * PosLevelInfosBean.
                     */
                    private String type;
                    /**
                     * riskMoney is a String amount; compute with it only after a null check and a
                     * parse.
                     */
                    private String riskMoney;
                    /**
                     * percent is an int, so a share such as 37.5 must be rounded before
                     * setPercent; nothing clamps it to 0..100.
                     */
                    private int percent;
                    /**
                     * setCircleprogreColors keeps the caller's array and getCircleprogreColors
                     * returns that same array, so writes into it from either side change the
                     * stored colours; it is null until set.
                     */
                    private int[] circleprogreColors;

                    public int[] getCircleprogreColors() {
                        return circleprogreColors;
                    }

                    public void setCircleprogreColors(int[] circleprogreColors) {
                        this.circleprogreColors = circleprogreColors;
                    }

                    public int getPercent() {
                        return percent;
                    }

                    public void setPercent(int percent) {
                        this.percent = percent;
                    }

                    public String getRiskMoney() {
                        return riskMoney;
                    }

                    public void setRiskMoney(String riskMoney) {
                        this.riskMoney = riskMoney;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
