// Stand-in for the 360 game center's container screen: only the target class of the intents the host builds; Matrix answers those intents itself.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
