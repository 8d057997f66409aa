package com.velralio.mobile.plugin.platform;

/** Translucent page of the test plugin (its manifest gives it a translucent theme). */
public class SampleTranslucentActivity extends SamplePageActivity {
}
