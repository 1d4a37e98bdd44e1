package com.dalvara.extension.AdMob;

import android.app.Activity;

/**
 * The activity that AppEntry builds on.
 */
public class AdMobExtension extends Activity
{
}
