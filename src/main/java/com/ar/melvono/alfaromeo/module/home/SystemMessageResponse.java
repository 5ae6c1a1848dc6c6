package com.ar.melvono.alfaromeo.module.home;

import java.util.List;

/**
 * 系统通知消息（不包在 BaseResponse 里）
 */
public class SystemMessageResponse {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String id;
        private int status;
        private String brand;
        private String showContent;
        /* yyyy-MM-dd HH:mm:ss */
        private String showStartTime;
        private String showEndTime;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getBrand() {
            return brand;
        }

        public String getShowContent() {
            return showContent;
        }

        public String getShowStartTime() {
            return showStartTime;
        }

        public String getShowEndTime() {
            return showEndTime;
        }
    }
}
