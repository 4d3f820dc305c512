// Stand-in for the Meizu game SDK role report: its fields, handed to submitRoleInfo as a Bundle.
package com.meizu.gamesdk.model.model;

import android.os.Bundle;

public class GameRoleInfo {
    private final Bundle bundle = new Bundle();

    public void setRoleId(String roleId) {
        bundle.putString("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        bundle.putString("roleName", roleName);
    }

    public void setRoleZone(String roleZone) {
        bundle.putString("roleZone", roleZone);
    }

    public void setRoleLevel(int roleLevel) {
        bundle.putInt("roleLevel", roleLevel);
    }

    public void setRoleTmTotal(int roleTmTotal) {
        bundle.putInt("roleTmTotal", roleTmTotal);
    }

    public void setUserTmTotal(int userTmTotal) {
        bundle.putInt("userTmTotal", userTmTotal);
    }

    public void setRoleVip(int roleVip) {
        bundle.putInt("roleVip", roleVip);
    }

    public void setGangsFlag(int gangsFlag) {
        bundle.putInt("gangsFlag", gangsFlag);
    }

    public void setRechargeTimes(int rechargeTimes) {
        bundle.putInt("rechargeTimes", rechargeTimes);
    }

    public void setRechargeFlag(int rechargeFlag) {
        bundle.putInt("rechargeFlag", rechargeFlag);
    }

    public void setRolePower(int rolePower) {
        bundle.putInt("rolePower", rolePower);
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
