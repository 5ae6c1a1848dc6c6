package com.ar.melvono.alfaromeo.module.home;

/**
 * 控车推送（cmd 1）的 data 内容
 */
public class ControlStateBean {

    private Type1dataBean type1data;

    public Type1dataBean getType1data() {
        return type1data;
    }

    public static class Type1dataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
