// Stand-in for the Gionee game SDK float box position.
package com.gionee.gsp;

public enum GnEFloatingBoxPositionModel {
    LEFT_TOP,
    RIGHT_TOP
}
