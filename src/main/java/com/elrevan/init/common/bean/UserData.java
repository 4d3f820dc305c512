/*
 * Serializable user profile with public fields and no accessors. Every String starts as null and
 * sex starts at 0, and since no field is transient, default Java serialization writes all of them.
 */
package com.elrevan.init.common.bean;

import java.io.Serializable;

public class UserData implements Serializable {

    public String token;
    public String user_id;
    public String code;
    public String name;
    public String wechat_head_url;
    public String mobile;
    public String currency_amount;
    public String register_time;
    public String medal_balance;
    public String birthday;
    public String market_id;
    public int sex;
    public String real_name;
    public String member_level;
    public String head_img_url;
    public String is_verified_mobile;//手机是否已验证

}
