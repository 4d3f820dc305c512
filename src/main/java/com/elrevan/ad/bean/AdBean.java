/*
 * Plain data holder for ad settings: a list of positions, each pairing an id string with an int
 * type, a list of AdConfig entries and a time interval that defaults to 0.
 */
package com.elrevan.ad.bean;

import java.util.List;

/**
 * 广告Bean
 */

public class AdBean {

    public List<Position> position;

    public List<AdConfig> config;

    public int timeInterval = 0;

    /**
     * Inner non-static class, so each Position needs an enclosing AdBean instance; its fields are
     * package-private and reached through the accessors.
     */
    public class Position {
        String positionId;
        int type;

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public List<AdConfig> getConfig() {
        return config;
    }

    public void setConfig(List<AdConfig> config) {
        this.config = config;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }
}
