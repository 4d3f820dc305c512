// Stand-in for Baidu DuoKu ad SSP's ViewEntity: which ad (type, direction, seat id) to cache and show.
package com.duoku.alone.ssp.entity;

public class ViewEntity {
    private int type;
    private int direction;
    private int seatId;

    public void setType(int type) {
        this.type = type;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }
}
