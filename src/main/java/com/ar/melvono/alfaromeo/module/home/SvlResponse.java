/*
 * Plain data holder for the SVL mode result, carrying an active flag and the time of its last
 * update, exposed through getters and setters.
 */
package com.ar.melvono.alfaromeo.module.home;

/**
 * desc   :SVL 模式响应类
 */
public class SvlResponse {

    private boolean active;
    private long lastUpdateTimestamp;//最后更新时间戳

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}
