// Stand-in for the TT game SDK's game info given at init.
package com.wett.cooperation.container.bean;

public class GameInfo {
}
