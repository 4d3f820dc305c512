package com.elrevan.thirdsdk.jule_htc;

import com.elrevan.login.LoginSdk;

/**
 * Adapter for the htc_jl channel. Nothing in the tree tells which vendor SDK this channel used (only
 * the ThirdGo constant htc_jl remains), so it uses the own login LoginSdk, the same flow every
 * unknown channel falls back to.
 */
public class JuLeSdk extends LoginSdk {
}
