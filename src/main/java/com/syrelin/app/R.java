package com.syrelin.app;

public final class R {
    private R() {}

    public static final class bool {
        public static int enableNotification = 2130968578;
        public static int enableSiteSettingsShortcut = 2130968579;
        private bool() {}
    }

    public static final class color {
        public static int backgroundColor = 2131034141;
        public static int colorPrimary = 2131034160;
        public static int colorPrimaryDark = 2131034161;
        public static int navigationColor = 2131034184;
        public static int navigationColorDark = 2131034185;
        public static int navigationDividerColor = 2131034186;
        public static int navigationDividerColorDark = 2131034187;
        public static int shortcut_background = 2131034204;
        private color() {}
    }

    public static final class drawable {
        public static int ic_notification_icon = 2131165278;
        public static int shortcut_legacy_background = 2131165293;
        public static int splash = 2131165294;
        private drawable() {}
    }

    public static final class integer {
        public static int splashScreenFadeOutDuration = 2131296260;
        private integer() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_maskable = 2131492865;
        private mipmap() {}
    }

    public static final class raw {
        public static int syrelin_alert = 2131558400;
        public static int web_app_manifest = 2131558401;
        private raw() {}
    }

    public static final class string {
        public static int appName = 2131623965;
        public static int assetStatements = 2131623966;
        public static int fallbackType = 2131623975;
        public static int fullScopeUrl = 2131623979;
        public static int generatorApp = 2131623980;
        public static int hostName = 2131623981;
        public static int launchUrl = 2131623982;
        public static int launcherName = 2131623983;
        public static int orientation = 2131623987;
        public static int providerAuthority = 2131623988;
        public static int webManifestUrl = 2131623997;
        private string() {}
    }

    public static final class xml {
        public static int filepaths = 2131820544;
        public static int shortcuts = 2131820546;
        private xml() {}
    }
}
