package com.melterix.enjoytimepraisebar.model;

/**
 * Terminal list rows shown by PlaceholderAdapter.
 */
public class UserPosListben {

    public static class DataBeanX {

        public static class DataBean {

            private String count;
            private String instalment;
            private String huabei;

            public String getCount() {
                return count;
            }

            public String getInstalment() {
                return instalment;
            }

            public String getHuabei() {
                return huabei;
            }
        }
    }
}
