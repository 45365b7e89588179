/*
 * Holds the wallet reply: status and one DataBean of three strings.
 */
package com.fennora.xiyou.retro_gson;

/**
 * Reply of a wallet: balance and the Alipay account to withdraw to.
 */
public class WalletBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * money is a String, not a number, so any arithmetic or comparison needs parsing first,
         * and an unset value is null.
         */
        private String money;
        private String aliaccount;
        private String alirealname;

        public String getMoney() {
            return money;
        }

        public String getAliaccount() {
            return aliaccount;
        }

        public String getAlirealname() {
            return alirealname;
        }
    }
}
