// Stand-in for the TianYuYou SDK's role-report types: join server, level up, create role, exit.
package com.tygrm.sdk.constan;

public enum UserUploadType {
    JOIN_SERVER, UPGRADE, CREATE_ROLE, EXIT
}
