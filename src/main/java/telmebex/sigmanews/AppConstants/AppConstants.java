/*
 * Compile-time constants: remote image URLs, one per named news source plus placeholder and splash
 * entries, and a flag for ad display. Classes read them by naming or implementing the interface;
 * nothing here downloads them.
 */
package telmebex.sigmanews.AppConstants;

/**
 * Fields in an interface are implicitly public, static and final, so each String literal below is
 * a compile-time constant that callers copy in when they are compiled; changing a value needs
 * those callers recompiled too.
 */
public interface AppConstants {

    /**
     * Every URL uses plain http on one shared host and directory, and only the file name differs
     * between entries.
     */
    String TimesOfIndiaLogo= "http://news-assets.example/DNH_Files/toi.png";
    String PlaceHolderLogo= "http://news-assets.example/DNH_Files/default.jpg";
    String SplashLogo= "http://news-assets.example/DNH_Files/splash.png";
    String LiveHindustanLogo= "http://news-assets.example/DNH_Files/hl.png";
    String NaiDuniaLogo= "http://news-assets.example/DNH_Files/nd.jpg";
    String CNNLogo= "http://news-assets.example/DNH_Files/cnn.png";
    String BussinessTodayLogo= "http://news-assets.example/DNH_Files/bt.png";
    String DeshBhandhuLogo= "http://news-assets.example/DNH_Files/dsb.png";
    String GoogleNewsLogo= "http://news-assets.example/DNH_Files/gn.png";
    String RajasthanPatrikaLogo= "http://news-assets.example/DNH_Files/pt.png";
    String News18Logo= "http://news-assets.example/DNH_Files/n18h.png";
    String ReutersLogo= "http://news-assets.example/DNH_Files/rt.jpg";
    String HindustanTimesLogo= "http://news-assets.example/DNH_Files/ht.png";
    String AmarUjalaLogo= "http://news-assets.example/DNH_Files/au.png";
    String NavBharatTimesLogo= "http://news-assets.example/DNH_Files/nbt.png";
    String OneIndiaLogo= "http://news-assets.example/DNH_Files/oi.jpg";
    String HariBhoomiLogo= "http://news-assets.example/DNH_Files/hb.jpg";
    String ZeeNewsLogo= "http://news-assets.example/DNH_Files/zn.jpg";
    String IndaiTodayLogo= "http://news-assets.example/DNH_Files/it.png";
    String TheIndianExpressLogo= "http://news-assets.example/DNH_Files/ie.jpg";
    String JagranLogo= "http://news-assets.example/DNH_Files/jg.jpg";
    String AajTakLogo= "http://news-assets.example/DNH_Files/at.jpg";
    String DainikBhaskarLogo= "http://news-assets.example/DNH_Files/db.jpg";
    String IndaiSamvadLogo= "http://news-assets.example/DNH_Files/ise.png";

// Whether ads are shown
public static final boolean showAds=true;

}
