/*
 * Holds a code and a msg string beside a DataBean that mixes scalar fields with three lists of
 * nested entries, one of them a list of lists. Unlike SelectPosListModel, none of these classes
 * implement Serializable. Setters store references as given and getters hand back the same ones,
 * so lists and arrays read from this object are shared with it. Unset ints read 0, booleans false
 * and references null.
 */
package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

public class TerminalLevelModel {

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

    /**
     * The ints presentTime, upTime, level, maxStar and minStar all read 0 when never set, so a
     * stored 0 and a missing value look the same to a reader.
     */
    public static class DataBean {

        private String posName;
        private String levelName;
        private int presentTime;
        private String presentName;
        private String upInfo;
        private int upTime;
        private String upLevelName;
        /**
         * level and maxLevel are separate fields; nothing here derives maxLevel from level or
         * keeps the two consistent, so each must be set on its own.
         */
        private int level;
        private boolean maxLevel;
        /**
         * No ordering between maxStar and minStar is enforced; setting minStar to 5 and maxStar to
         * 3 stores both as given.
         */
        private int maxStar;
        private int minStar;
        /**
         * Like the other lists here, returned by reference, so edits made through getLevelUp
         * change this object.
         */
        private List<LevelUpBean> levelUp;
        private List<PosLevelInfosBean> posLevelInfos;
        /**
         * A list of lists: getLevelInfo().get(i).get(j) reaches one LevelInfoBean, and each inner
         * list has its own length and may itself be null.
         */
        private List<List<LevelInfoBean>> levelInfo;

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getPresentTime() {
            return presentTime;
        }

        public void setPresentTime(int presentTime) {
            this.presentTime = presentTime;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

        public String getUpInfo() {
            return upInfo;
        }

        public void setUpInfo(String upInfo) {
            this.upInfo = upInfo;
        }

        public int getUpTime() {
            return upTime;
        }

        public void setUpTime(int upTime) {
            this.upTime = upTime;
        }

        public String getUpLevelName() {
            return upLevelName;
        }

        public void setUpLevelName(String upLevelName) {
            this.upLevelName = upLevelName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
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

        public List<LevelUpBean> getLevelUp() {
            return levelUp;
        }

        public void setLevelUp(List<LevelUpBean> levelUp) {
            this.levelUp = levelUp;
        }

        public List<PosLevelInfosBean> getPosLevelInfos() {
            return posLevelInfos;
        }

        public void setPosLevelInfos(List<PosLevelInfosBean> posLevelInfos) {
            this.posLevelInfos = posLevelInfos;
        }

        public List<List<LevelInfoBean>> getLevelInfo() {
            return levelInfo;
        }

        public void setLevelInfo(List<List<LevelInfoBean>> levelInfo) {
            this.levelInfo = levelInfo;
        }

        /**
         * All four fields are text, including color and costUp, so a caller wanting a color int or
         * a number has to parse them.
         */
        public static class LevelUpBean {

            private String color;
            private String costUp;
            private String icon;
            private String costKind;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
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

            public String getCostKind() {
                return costKind;
            }

            public void setCostKind(String costKind) {
                this.costKind = costKind;
            }
        }

        /**
         * Carries the same four fields as LevelUpBean plus the posinfos list, but the two types
         * are unrelated, so one can't be passed where the other is expected.
         */
        public static class PosLevelInfosBean {

            private String color;
            private String costUp;
            private String costKind;
            private String icon;
            private List<PosinfosBean> posinfos;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getCostUp() {
                return costUp;
            }

            public void setCostUp(String costUp) {
                this.costUp = costUp;
            }

            public String getCostKind() {
                return costKind;
            }

            public void setCostKind(String costKind) {
                this.costKind = costKind;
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

            public static class PosinfosBean {

                private String type;
                private String riskMoney;
                /**
                 * The array is stored and returned as the same reference, with no copy, so writing
                 * into the array returned by getCircleprogreColors changes this object; a null
                 * array stays null.
                 */
                private int[] circleprogreColors;
                /**
                 * An int with no range check; a value such as 150 or -1 is stored exactly as
                 * given.
                 */
                private int percent;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getRiskMoney() {
                    return riskMoney;
                }

                public void setRiskMoney(String riskMoney) {
                    this.riskMoney = riskMoney;
                }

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
            }
        }

        /**
         * Has the same type, percent and riskMoney fields as PosinfosBean but no color array, and
         * is a separate class, so entries of the two types can't be mixed in one list.
         */
        public static class LevelInfoBean {

            private String type;
            private int percent;
            private String riskMoney;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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
        }
    }
}
