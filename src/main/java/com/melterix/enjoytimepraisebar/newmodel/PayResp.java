package com.melterix.enjoytimepraisebar.newmodel;

/**
 * The JSON text in the Alipay pay result's "result" entry.
 */
public class PayResp {

    private Alipay_trade_app_pay_responseBean alipay_trade_app_pay_response;

    public Alipay_trade_app_pay_responseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class Alipay_trade_app_pay_responseBean {

        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
