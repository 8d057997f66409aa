package com.dp.android.elong;

/**
 * Plugin fragments the host shows: the plugin package, the fragment class and the name it is
 * shown under.
 */
public enum FragmentConfig
{
    RevisionHomeActivity("com.velralio.android.home", "com.velralio.android.home.RevisionHomeFragment", "RevisionHomeActivity");

    private final String packageName;
    private final String action;
    private final String constants;

    FragmentConfig(String packageName, String action, String constants)
    {
        this.packageName = packageName;
        this.action = action;
        this.constants = constants;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getAction()
    {
        return action;
    }

    public String getConstants()
    {
        return constants;
    }
}
