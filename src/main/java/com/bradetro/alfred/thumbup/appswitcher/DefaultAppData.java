/*
 * Builds two fixed catalogues of default apps, one per public static method, each returned as a
 * fresh HashMap from a package-name string to a DefaultApp that holds a two-level group as x and
 * y, an integer rank, and the same string again. The KR builder tracks the group in local major,
 * minor and priority variables that each section reassigns before its puts, while the US builder
 * passes literal numbers in every call. Nothing is cached or shared between calls: every call
 * allocates a new map and new DefaultApp objects. DefaultApp orders itself by rank alone through
 * compareTo and carries an ApplicationData that stays null until a caller sets it.
 */
package com.bradetro.alfred.thumbup.appswitcher;

import com.quabevik.aqua.launcher.model.ApplicationData;

import java.util.HashMap;
import java.util.Map;

/*
 * Builds a lookup table of default app entries, keyed by package name.
 */
public class DefaultAppData {

    /**
     * Returns a newly built map for the KR catalogue, filled by one long run of put calls split
     * into eight sections. Each section first assigns major and minor, which become x and y of
     * every entry until the next section reassigns them, so an entry's group comes from the
     * assignments above it and not from anything in its key. Ranks come either from the running
     * priority counter or from literal numbers, depending on the section. Because a later put on
     * an existing key replaces the earlier value, the map can end up with fewer entries than there
     * are put calls.
     */
    public static Map<String, DefaultApp> getKRDefaultApps() {

        // A HashMap keeps no insertion order, so iterating the returned map visits entries in hash
        // order rather than in the order they are listed here; any ordering a caller needs must
        // come from the x, y and rank values, for example by sorting the values with
        // DefaultApp.compareTo. Keys are matched with String.equals, so lookups are case-sensitive
        // and need the exact package string.
        Map<String, DefaultApp> datas = new HashMap<String, DefaultApp>();

        // videos
        int major = 1;
        // The first section uses group (1, 1): major is declared just above with 1 and minor here
        // with 1. Both are ints read by value when each DefaultApp is constructed, so reassigning
        // them in a later section never changes entries already stored in the map.
        int minor = 1;
        // The counter starts at 1 and every later put of this section advances it with the prefix
        // form ++priority, so the new value is what reaches the constructor. With 99 puts in this
        // run the ranks go 1, 2, 3 and so on up to 99, with no gaps and no ties inside the
        // section.
        int priority = 1;

        // The first entry takes priority as it stands, without incrementing, so it gets rank 1.
        // Every put passes its key a second time as the packageName argument, which keeps
        // getPackageName equal to the map key unless setPackageName is called later.
        datas.put("com.nhn.android.naverplayer"        , new DefaultApp(major,minor,priority,"com.nhn.android.naverplayer"));
        // ++priority turns 1 into 2 before the constructor runs, so this entry gets rank 2 and the
        // counter holds 2 afterwards. A postfix priority++ here would pass 1 again, giving the
        // first two entries the same rank and lowering every later rank in the section by one.
        datas.put("com.mxtech.videoplayer.ad"          , new DefaultApp(major,minor,++priority,"com.mxtech.videoplayer.ad"));
        datas.put("kr.co.nowcom.mobile.afreeca"        , new DefaultApp(major,minor,++priority,"kr.co.nowcom.mobile.afreeca"));
        datas.put("net.daum.android.tvpot"             , new DefaultApp(major,minor,++priority,"net.daum.android.tvpot"));
        datas.put("com.mxtech.videoplayer.pro"         , new DefaultApp(major,minor,++priority,"com.mxtech.videoplayer.pro"));
        datas.put("sixclk.newpiki"                     , new DefaultApp(major,minor,++priority,"sixclk.newpiki"));
        datas.put("com.omnitel.android.dmb"            , new DefaultApp(major,minor,++priority,"com.omnitel.android.dmb"));
        // Seven prefix increments have run since the first put of this section, so this entry's
        // rank is 8 while x and y stay 1 and 1. Inserting a new put anywhere above it would push
        // this rank and every later rank in the section up by one, because the counter has no
        // fixed anchor values.
        datas.put("com.google.android.youtube"         , new DefaultApp(major,minor,++priority,"com.google.android.youtube"));
        datas.put("com.quvideo.xiaoying"               , new DefaultApp(major,minor,++priority,"com.quvideo.xiaoying"));
        datas.put("com.plexapp.android"                , new DefaultApp(major,minor,++priority,"com.plexapp.android"));
        datas.put("com.charmaker"                      , new DefaultApp(major,minor,++priority,"com.charmaker"));
        datas.put("com.utorrent.client"                , new DefaultApp(major,minor,++priority,"com.utorrent.client"));
        datas.put("com.homeysoft.nexususb.importer"    , new DefaultApp(major,minor,++priority,"com.homeysoft.nexususb.importer"));
        datas.put("com.utorrent.client.pro"            , new DefaultApp(major,minor,++priority,"com.utorrent.client.pro"));
        datas.put("com.herman.ringtone"                , new DefaultApp(major,minor,++priority,"com.herman.ringtone"));
        datas.put("com.madehouse.secretbuttons"        , new DefaultApp(major,minor,++priority,"com.madehouse.secretbuttons"));
        datas.put("mobi.qiss.vega.pro"                 , new DefaultApp(major,minor,++priority,"mobi.qiss.vega.pro"));
        // Rank here is 18: the first put used 1 and each of the seventeen puts since added one.
        // Since every rank in this section is distinct, compareTo never returns 0 when both
        // entries come from this section.
        datas.put("com.cjenm.multicam"                 , new DefaultApp(major,minor,++priority,"com.cjenm.multicam"));
        datas.put("com.tomolabs.gearfitrecorder"       , new DefaultApp(major,minor,++priority,"com.tomolabs.gearfitrecorder"));
        datas.put("com.nadatel.sdvrviewer"             , new DefaultApp(major,minor,++priority,"com.nadatel.sdvrviewer"));
        datas.put("com.mwiz.mymusicplayer"             , new DefaultApp(major,minor,++priority,"com.mwiz.mymusicplayer"));
        datas.put("com.sosulstar.blackcamsd"           , new DefaultApp(major,minor,++priority,"com.sosulstar.blackcamsd"));
        datas.put("com.kmplayer"                       , new DefaultApp(major,minor,++priority,"com.kmplayer"));
        datas.put("com.androvidpro"                    , new DefaultApp(major,minor,++priority,"com.androvidpro"));
        datas.put("com.xvideostudio.videoeditor"       , new DefaultApp(major,minor,++priority,"com.xvideostudio.videoeditor"));
        datas.put("com.mobilityflow.torrent"           , new DefaultApp(major,minor,++priority,"com.mobilityflow.torrent"));
        datas.put("com.stephanelx.vrplayer"            , new DefaultApp(major,minor,++priority,"com.stephanelx.vrplayer"));
        // A mixed-case key like this one is stored exactly as written; because HashMap lookups use
        // String.equals, a query spelled in all lower case would not find it. The counter gives
        // this entry rank 28.
        datas.put("com.goseet.VidTrimPro"              , new DefaultApp(major,minor,++priority,"com.goseet.VidTrimPro"));
        datas.put("com.everyontv"                      , new DefaultApp(major,minor,++priority,"com.everyontv"));
        datas.put("com.ContentBird"                    , new DefaultApp(major,minor,++priority,"com.ContentBird"));
        datas.put("artcream.four_part.hymn"            , new DefaultApp(major,minor,++priority,"artcream.four_part.hymn"));
        datas.put("com.issess.flashplayerpro"          , new DefaultApp(major,minor,++priority,"com.issess.flashplayerpro"));
        datas.put("com.sec.game.gamecast.lite"         , new DefaultApp(major,minor,++priority,"com.sec.game.gamecast.lite"));
        datas.put("co.kr.bp.yesfile"                   , new DefaultApp(major,minor,++priority,"co.kr.bp.yesfile"));
        datas.put("com.alexvas.dvr.pro"                , new DefaultApp(major,minor,++priority,"com.alexvas.dvr.pro"));
        datas.put("co.mobius.vrcinemapro"              , new DefaultApp(major,minor,++priority,"co.mobius.vrcinemapro"));
        datas.put("com.gretech.gomplayerko"            , new DefaultApp(major,minor,++priority,"com.gretech.gomplayerko"));
        // This entry takes rank 38. Nothing in this method checks ranks against a bound, so a
        // longer section simply produces larger ranks; the value only matters relative to other
        // ranks when compareTo is called.
        datas.put("com.xvideostudio.videoeditorpro"    , new DefaultApp(major,minor,++priority,"com.xvideostudio.videoeditorpro"));
        datas.put("com.outplaylab.VideoDiet2"          , new DefaultApp(major,minor,++priority,"com.outplaylab.VideoDiet2"));
        datas.put("com.nexstreaming.app.kinemasterfree", new DefaultApp(major,minor,++priority,"com.nexstreaming.app.kinemasterfree"));
        datas.put("roman10.media.amckey"               , new DefaultApp(major,minor,++priority,"roman10.media.amckey"));
        datas.put("com.adsk.sketchbookhdexpress"       , new DefaultApp(major,minor,++priority,"com.adsk.sketchbookhdexpress"));
        datas.put("com.secuinfo.secuandroid"           , new DefaultApp(major,minor,++priority,"com.secuinfo.secuandroid"));
        datas.put("com.artipunk.dotmaker"              , new DefaultApp(major,minor,++priority,"com.artipunk.dotmaker"));
        datas.put("com.nhn.android.navertv"            , new DefaultApp(major,minor,++priority,"com.nhn.android.navertv"));
        datas.put("net.baduktv.class5"                 , new DefaultApp(major,minor,++priority,"net.baduktv.class5"));
        datas.put("kr.co.pooq.android.phone.v2"        , new DefaultApp(major,minor,++priority,"kr.co.pooq.android.phone.v2"));
        // Rank 48 here. Keys are not checked for any pattern or prefix; put stores whatever string
        // is given, and the same string goes into packageName, so any typo would be repeated in
        // both places and the entry would still be stored.
        datas.put("com.inisoft.mediaplayer.a"          , new DefaultApp(major,minor,++priority,"com.inisoft.mediaplayer.a"));
        datas.put("com.mobilityflow.tvp.prof"          , new DefaultApp(major,minor,++priority,"com.mobilityflow.tvp.prof"));
        datas.put("com.myboyfriendisageek.videocatcher", new DefaultApp(major,minor,++priority,"com.myboyfriendisageek.videocatcher"));
        datas.put("com.skb.btvmobile"                  , new DefaultApp(major,minor,++priority,"com.skb.btvmobile"));
        datas.put("smartwatchstudios.app.gearfitgallery", new DefaultApp(major,minor,++priority,"smartwatchstudios.app.gearfitgallery"));
        datas.put("com.costep.linktube_drm"            , new DefaultApp(major,minor,++priority,"com.costep.linktube_drm"));
        datas.put("com.ringdroid"                      , new DefaultApp(major,minor,++priority,"com.ringdroid"));
        datas.put("net.baduktv.class9"                 , new DefaultApp(major,minor,++priority,"net.baduktv.class9"));
        datas.put("com.zgz.supervideo"                 , new DefaultApp(major,minor,++priority,"com.zgz.supervideo"));
        datas.put("ru.idgdima.android.editor"          , new DefaultApp(major,minor,++priority,"ru.idgdima.android.editor"));
        // The counter has reached 58. Entries of a section are tied together only by sharing x and
        // y; neighbours in the listing have no link in the data except their consecutive ranks.
        datas.put("com.handyapps.photoLocker10"        , new DefaultApp(major,minor,++priority,"com.handyapps.photoLocker10"));
        datas.put("com.everysoft.eani"                 , new DefaultApp(major,minor,++priority,"com.everysoft.eani"));
        datas.put("net.baduktv.highclassxfile"         , new DefaultApp(major,minor,++priority,"net.baduktv.highclassxfile"));
        datas.put("siddyd.app.kidsong3"                , new DefaultApp(major,minor,++priority,"siddyd.app.kidsong3"));
        datas.put("net.netmarble.intermediatexfile"    , new DefaultApp(major,minor,++priority,"net.netmarble.intermediatexfile"));
        datas.put("TIViewer.Alex.com.free.www"         , new DefaultApp(major,minor,++priority,"TIViewer.Alex.com.free.www"));
        datas.put("com.issess.flashplayer"             , new DefaultApp(major,minor,++priority,"com.issess.flashplayer"));
        datas.put("net.netmarble.open"                 , new DefaultApp(major,minor,++priority,"net.netmarble.open"));
        datas.put("com.mobilityflow.tvp"               , new DefaultApp(major,minor,++priority,"com.mobilityflow.tvp"));
        datas.put("com.bittorrent.client.pro"          , new DefaultApp(major,minor,++priority,"com.bittorrent.client.pro"));
        // Rank 68, which equals the number of puts from the first of this section up to and
        // including this one, since each put after the first adds exactly one to the counter.
        datas.put("com.PandoraTV"                      , new DefaultApp(major,minor,++priority,"com.PandoraTV"));
        datas.put("net.baduktv.class3"                 , new DefaultApp(major,minor,++priority,"net.baduktv.class3"));
        datas.put("net.netmarble.funfun"               , new DefaultApp(major,minor,++priority,"net.netmarble.funfun"));
        datas.put("co.kr.bluedevil.koreatv"            , new DefaultApp(major,minor,++priority,"co.kr.bluedevil.koreatv"));
        datas.put("com.bittorrent.client"              , new DefaultApp(major,minor,++priority,"com.bittorrent.client"));
        datas.put("com.vblast.flipaclip.unlocker"      , new DefaultApp(major,minor,++priority,"com.vblast.flipaclip.unlocker"));
        datas.put("air.br.com.bitlabs.FLVPlayer"       , new DefaultApp(major,minor,++priority,"air.br.com.bitlabs.FLVPlayer"));
        datas.put("com.softmedia.receiver"             , new DefaultApp(major,minor,++priority,"com.softmedia.receiver"));
        datas.put("com.handyapps.videolocker10"        , new DefaultApp(major,minor,++priority,"com.handyapps.videolocker10"));
        datas.put("com.droid.artes"                    , new DefaultApp(major,minor,++priority,"com.droid.artes"));
        // Rank 78 goes to this entry. Because only rank differs between entries of this section,
        // this is the only value a sort on compareTo can use to place it among its group.
        datas.put("com.kt.otv"                         , new DefaultApp(major,minor,++priority,"com.kt.otv"));
        datas.put("jp.moviecam_p"                      , new DefaultApp(major,minor,++priority,"jp.moviecam_p"));
        datas.put("showfreeapp.com"                    , new DefaultApp(major,minor,++priority,"showfreeapp.com"));
        datas.put("net.baduktv.siljeon5dan"            , new DefaultApp(major,minor,++priority,"net.baduktv.siljeon5dan"));
        datas.put("applefile.com.com"                  , new DefaultApp(major,minor,++priority,"applefile.com.com"));
        datas.put("net.baduktv.class1"                 , new DefaultApp(major,minor,++priority,"net.baduktv.class1"));
        datas.put("com.gretech.gomtv"                  , new DefaultApp(major,minor,++priority,"com.gretech.gomtv"));
        datas.put("com.sb.airvid.pro"                  , new DefaultApp(major,minor,++priority,"com.sb.airvid.pro"));
        datas.put("com.teamsf.moviemaker"              , new DefaultApp(major,minor,++priority,"com.teamsf.moviemaker"));
        datas.put("com.sony.playmemories.mobile"       , new DefaultApp(major,minor,++priority,"com.sony.playmemories.mobile"));
        // The counter stands at 88 here; eleven more prefix increments remain before the section
        // ends.
        datas.put("com.nll.screenrecorder.license"     , new DefaultApp(major,minor,++priority,"com.nll.screenrecorder.license"));
        datas.put("com.movisoftnew.videoeditor"        , new DefaultApp(major,minor,++priority,"com.movisoftnew.videoeditor"));
        datas.put("air.kr.planetpang.canTvApp"         , new DefaultApp(major,minor,++priority,"air.kr.planetpang.canTvApp"));
        datas.put("paid.com.didueattherat"             , new DefaultApp(major,minor,++priority,"paid.com.didueattherat"));
        datas.put("com.airplug.mao.agent"              , new DefaultApp(major,minor,++priority,"com.airplug.mao.agent"));
        datas.put("com.fodicsmobilec"                  , new DefaultApp(major,minor,++priority,"com.fodicsmobilec"));
        datas.put("com.plexapp.gtv"                    , new DefaultApp(major,minor,++priority,"com.plexapp.gtv"));
        datas.put("air.com.hongyoun.and.popkonTV"      , new DefaultApp(major,minor,++priority,"air.com.hongyoun.and.popkonTV"));
        datas.put("com.sktelecom.hoppin.mobile"        , new DefaultApp(major,minor,++priority,"com.sktelecom.hoppin.mobile"));
        datas.put("net.netmarble.chokubmak"            , new DefaultApp(major,minor,++priority,"net.netmarble.chokubmak"));
        datas.put("com.appzcloud.videomakerreverse"    , new DefaultApp(major,minor,++priority,"com.appzcloud.videomakerreverse"));
        // Last put of the first section: the counter reaches 99 and is left holding 99. The next
        // section assigns priority before reading it, so this leftover value never reaches a
        // constructor.
        datas.put("net.baduktv.siljeon1dan"            , new DefaultApp(major,minor,++priority,"net.baduktv.siljeon1dan"));


        // navigations
        major = 1;
        // The second section uses group (1, 2). major is reassigned to the 1 it already holds, so
        // only minor actually changes; reassigning both keeps each section's group readable from
        // its own opening lines.
        minor = 2;
        // The counter is reset to 1, but in this section it is read only by the first two puts and
        // is never incremented; every later put passes a literal rank instead. The 99 puts here
        // share 50 distinct ranks, from 1 to 50.
        priority = 1;
        // Reads priority without ++, so this entry gets rank 1; the next put does the same, so
        // both tie at 1 and compareTo returns 0 between them.
        datas.put("com.nhn.android.nmap", new DefaultApp(major,minor,priority,"com.nhn.android.nmap"));
        datas.put("net.daum.android.map", new DefaultApp(major,minor,priority,"net.daum.android.map"));
        // From here on a literal is passed instead of priority, starting at 2, and the next put
        // also passes 2. The counter stays at 1 for the rest of the section because no put here
        // increments it.
        datas.put("com.google.android.apps.maps", new DefaultApp(major,minor,2,"com.google.android.apps.maps"));
        datas.put("com.flightradar24pro", new DefaultApp(major,minor,2,"com.flightradar24pro"));
        // Rank 3 is used by this single entry, while the three puts after it all pass 4, so the
        // ranks at the start of this section do not follow a fixed number of entries per value.
        datas.put("com.tss21.translator.l10.main", new DefaultApp(major,minor,3,"com.tss21.translator.l10.main"));
        datas.put("com.tss21.translator.l10.cjk.main", new DefaultApp(major,minor,4,"com.tss21.translator.l10.cjk.main"));
        datas.put("com.mustjapan", new DefaultApp(major,minor,4,"com.mustjapan"));
        datas.put("kr.co.alocan.hanatour03", new DefaultApp(major,minor,4,"kr.co.alocan.hanatour03"));
        // Rank 5 is shared with the next put. Under compareTo both compare equal, so their
        // relative order after a sort comes from the sorting method and the input order, not from
        // these values.
        datas.put("com.hanatour.hanafreeair", new DefaultApp(major,minor,5,"com.hanatour.hanafreeair"));
        datas.put("com.appdoor.whereareu99", new DefaultApp(major,minor,5,"com.appdoor.whereareu99"));
        datas.put("com.cultsotry.yanolja.nativeapp", new DefaultApp(major,minor,6,"com.cultsotry.yanolja.nativeapp"));
        datas.put("net.liveatc.liveatc_app", new DefaultApp(major,minor,6,"net.liveatc.liveatc_app"));
        // Rank 7 goes to this single entry; from the next put onward every rank from 8 to 50 is
        // shared by exactly two consecutive entries.
        datas.put("com.mangoguma.koreapa", new DefaultApp(major,minor,7,"com.mangoguma.koreapa"));
        datas.put("com.monotype.android.font.aalovenovel", new DefaultApp(major,minor,8,"com.monotype.android.font.aalovenovel"));
        datas.put("com.twoheart.dailyhotel", new DefaultApp(major,minor,8,"com.twoheart.dailyhotel"));
        datas.put("com.tionnet.baedal25", new DefaultApp(major,minor,9,"com.tionnet.baedal25"));
        datas.put("com.ulmon.android.citymaps2gofull", new DefaultApp(major,minor,9,"com.ulmon.android.citymaps2gofull"));
        datas.put("com.musthongkong", new DefaultApp(major,minor,10,"com.musthongkong"));
        datas.put("com.axis.mobile.chapters.trans", new DefaultApp(major,minor,10,"com.axis.mobile.chapters.trans"));
        datas.put("com.pinkfroot.planefinder", new DefaultApp(major,minor,11,"com.pinkfroot.planefinder"));
        datas.put("com.saletonight.android", new DefaultApp(major,minor,11,"com.saletonight.android"));
        datas.put("Kal.FlightInfo", new DefaultApp(major,minor,12,"Kal.FlightInfo"));
        datas.put("com.mobiata.flighttrack.five", new DefaultApp(major,minor,12,"com.mobiata.flighttrack.five"));
        datas.put("menion.android.locus.pro", new DefaultApp(major,minor,13,"menion.android.locus.pro"));
        datas.put("com.mapswithme.maps.pro", new DefaultApp(major,minor,13,"com.mapswithme.maps.pro"));
        datas.put("kr.yasangwha2000_01.android", new DefaultApp(major,minor,14,"kr.yasangwha2000_01.android"));
        datas.put("com.lh", new DefaultApp(major,minor,14,"com.lh"));
        datas.put("com.japaneselhl", new DefaultApp(major,minor,15,"com.japaneselhl"));
        datas.put("com.interpark.tour.mobile.main", new DefaultApp(major,minor,15,"com.interpark.tour.mobile.main"));
        datas.put("com.mangoguma.airasiapa", new DefaultApp(major,minor,16,"com.mangoguma.airasiapa"));
        datas.put("com.peoply.me.hottel", new DefaultApp(major,minor,16,"com.peoply.me.hottel"));
        datas.put("com.eclipsim.gpstoolbox.pro", new DefaultApp(major,minor,17,"com.eclipsim.gpstoolbox.pro"));
        // Rank 17, tied with the put before. With ties compareTo returns 0, so a stable sort such
        // as Collections.sort keeps tied entries in their input order, and when the input comes
        // from iterating this HashMap that order is hash order, not listing order.
        datas.put("com.interpark.app.tour", new DefaultApp(major,minor,17,"com.interpark.app.tour"));
        datas.put("com.mangoguma.cppnpro", new DefaultApp(major,minor,18,"com.mangoguma.cppnpro"));
        datas.put("com.hcom.android", new DefaultApp(major,minor,18,"com.hcom.android"));
        datas.put("com.rollingfortress.wanderlust", new DefaultApp(major,minor,19,"com.rollingfortress.wanderlust"));
        datas.put("com.interpark.app.stay", new DefaultApp(major,minor,19,"com.interpark.app.stay"));
        datas.put("com.musttaiwan", new DefaultApp(major,minor,20,"com.musttaiwan"));
        datas.put("kr.goodchoice.abouthere", new DefaultApp(major,minor,20,"kr.goodchoice.abouthere"));
        datas.put("com.mediaboom.worldmetro", new DefaultApp(major,minor,21,"com.mediaboom.worldmetro"));
        datas.put("com.ssm.asiana", new DefaultApp(major,minor,21,"com.ssm.asiana"));
        datas.put("com.blogspot.formyandroid.underground", new DefaultApp(major,minor,22,"com.blogspot.formyandroid.underground"));
        datas.put("com.playnu.gohere", new DefaultApp(major,minor,22,"com.playnu.gohere"));
        datas.put("com.daol.travelen", new DefaultApp(major,minor,23,"com.daol.travelen"));
        datas.put("co.kr.yatravel.pension", new DefaultApp(major,minor,23,"co.kr.yatravel.pension"));
        datas.put("net.skyscanner.android.main", new DefaultApp(major,minor,24,"net.skyscanner.android.main"));
        datas.put("com.polyclock", new DefaultApp(major,minor,24,"com.polyclock"));
        datas.put("com.vincentlee.compass", new DefaultApp(major,minor,25,"com.vincentlee.compass"));
        datas.put("com.spindle.dwci.dae01", new DefaultApp(major,minor,25,"com.spindle.dwci.dae01"));
        datas.put("co.kr.yanolja.now", new DefaultApp(major,minor,26,"co.kr.yanolja.now"));
        datas.put("com.chineselhl", new DefaultApp(major,minor,26,"com.chineselhl"));
        datas.put("com.harunohi.translator", new DefaultApp(major,minor,27,"com.harunohi.translator"));
        // This entry and the one before share rank 27; each rank in this part of the section
        // advances by one every second put.
        datas.put("com.hotelnow", new DefaultApp(major,minor,27,"com.hotelnow"));
        datas.put("com.orux.oruxmapsDonate", new DefaultApp(major,minor,28,"com.orux.oruxmapsDonate"));
        datas.put("kr.re.etri.saytran.phone", new DefaultApp(major,minor,28,"kr.re.etri.saytran.phone"));
        datas.put("com.visitkorea.kr", new DefaultApp(major,minor,29,"com.visitkorea.kr"));
        datas.put("trackthisout_pro.com", new DefaultApp(major,minor,29,"trackthisout_pro.com"));
        datas.put("com.smartmobilesoftware.phototranslator", new DefaultApp(major,minor,30,"com.smartmobilesoftware.phototranslator"));
        datas.put("com.parksmt.jejuair.android16", new DefaultApp(major,minor,30,"com.parksmt.jejuair.android16"));
        datas.put("com.hotelscombined.mobile", new DefaultApp(major,minor,31,"com.hotelscombined.mobile"));
        datas.put("net.osmand.plus", new DefaultApp(major,minor,31,"net.osmand.plus"));
        datas.put("psyberia.alpinequest.full", new DefaultApp(major,minor,32,"psyberia.alpinequest.full"));
        datas.put("com.hanatour.dotcom", new DefaultApp(major,minor,32,"com.hanatour.dotcom"));
        datas.put("com.spindle.rhktw01", new DefaultApp(major,minor,33,"com.spindle.rhktw01"));
        datas.put("com.airbnb.android", new DefaultApp(major,minor,33,"com.airbnb.android"));
        datas.put("com.daol.traveljp", new DefaultApp(major,minor,34,"com.daol.traveljp"));
        datas.put("com.oneple.ft", new DefaultApp(major,minor,34,"com.oneple.ft"));
        datas.put("com.gammonapps.android.straightlinenavigator", new DefaultApp(major,minor,35,"com.gammonapps.android.straightlinenavigator"));
        datas.put("com.expedia.bookings", new DefaultApp(major,minor,35,"com.expedia.bookings"));
        datas.put("com.agoda.mobile.consumer", new DefaultApp(major,minor,36,"com.agoda.mobile.consumer"));
        datas.put("com.tripit.paid", new DefaultApp(major,minor,36,"com.tripit.paid"));
        datas.put("info.tsumuji.spotmarker3", new DefaultApp(major,minor,37,"info.tsumuji.spotmarker3"));
        // Rank 37 again for the second entry of its pair. Because the ranks are literals, adding a
        // put here does not renumber later entries; a new entry would need its own value or would
        // join an existing tie.
        datas.put("com.androidhuman.MyDirections", new DefaultApp(major,minor,37,"com.androidhuman.MyDirections"));
        datas.put("com.airbusan.gcm", new DefaultApp(major,minor,38,"com.airbusan.gcm"));
        datas.put("com.kjw.anySearch", new DefaultApp(major,minor,38,"com.kjw.anySearch"));
        datas.put("com.skplanet.mbuzzer", new DefaultApp(major,minor,39,"com.skplanet.mbuzzer"));
        datas.put("com.zara.app.compassprok", new DefaultApp(major,minor,39,"com.zara.app.compassprok"));
        datas.put("com.jinair.android", new DefaultApp(major,minor,40,"com.jinair.android"));
        datas.put("com.crittermap.backcountrynavigator.license", new DefaultApp(major,minor,40,"com.crittermap.backcountrynavigator.license"));
        datas.put("com.ntrigger.android.iloveguam", new DefaultApp(major,minor,41,"com.ntrigger.android.iloveguam"));
        datas.put("com.booking", new DefaultApp(major,minor,41,"com.booking"));
        datas.put("com.khroton.talkiteazykr", new DefaultApp(major,minor,42,"com.khroton.talkiteazykr"));
        datas.put("com.fridaynoons.playwings", new DefaultApp(major,minor,42,"com.fridaynoons.playwings"));
        datas.put("com.koreanlhl", new DefaultApp(major,minor,43,"com.koreanlhl"));
        datas.put("com.tourbaksaapp.app", new DefaultApp(major,minor,43,"com.tourbaksaapp.app"));
        datas.put("com.stravel.kr", new DefaultApp(major,minor,44,"com.stravel.kr"));
        datas.put("com.vietnameselh", new DefaultApp(major,minor,44,"com.vietnameselh"));
        datas.put("com.planetinpocket.phraseboxmini.ko", new DefaultApp(major,minor,45,"com.planetinpocket.phraseboxmini.ko"));
        datas.put("com.hanintel.pentui", new DefaultApp(major,minor,45,"com.hanintel.pentui"));
        datas.put("com.tripadvisor.tripadvisor", new DefaultApp(major,minor,46,"com.tripadvisor.tripadvisor"));
        datas.put("appinventor.ai_nightclubtorino.NavigatorNoad", new DefaultApp(major,minor,46,"appinventor.ai_nightclubtorino.NavigatorNoad"));
        datas.put("com.spindle.tky0", new DefaultApp(major,minor,47,"com.spindle.tky0"));
        datas.put("com.eightrowing.ourmap", new DefaultApp(major,minor,47,"com.eightrowing.ourmap"));
        datas.put("com.spindle.hkg0", new DefaultApp(major,minor,48,"com.spindle.hkg0"));
        datas.put("com.twayair.m.app", new DefaultApp(major,minor,48,"com.twayair.m.app"));
        datas.put("com.spindle.bcg0", new DefaultApp(major,minor,49,"com.spindle.bcg0"));
        datas.put("co.kr.yatravel.tour", new DefaultApp(major,minor,49,"co.kr.yatravel.tour"));
        datas.put("com.spindle.kyu0", new DefaultApp(major,minor,50,"com.spindle.kyu0"));
        // The second section ends on rank 50, shared with the put before; 99 puts yield 50
        // distinct ranks in this group.
        datas.put("kr.adapp.knnlivetoday", new DefaultApp(major,minor,50,"kr.adapp.knnlivetoday"));

        // transit
        major = 1;
        // The third section uses group (1, 3); major is reassigned to 1 again so that only minor
        // moves, to 3.
        minor = 3;
        // The counter is set to 0 and, as in the previous section, never incremented. Exactly two
        // puts of this section read it, giving those entries rank 0, the lowest value in the
        // group. All other ranks here are literals and do not follow the listing order: the first
        // four puts pass 3, 6, 7 and 2.
        priority = 0;
        // Listing position plays no part in rank here: this first put gets 3, while a later put
        // gets 0, so under compareTo this entry and the rank-0 one are placed by their values
        // alone.
        datas.put("teamDoppelGanger.SmarterSubway", new DefaultApp(major,minor,3,"teamDoppelGanger.SmarterSubway"));
        datas.put("teamdoppelganger.smarterbus", new DefaultApp(major,minor,6,"teamdoppelganger.smarterbus"));
        datas.put("com.kfmes.subway", new DefaultApp(major,minor,7,"com.kfmes.subway"));
        // Rank 2 is passed here and by two later puts of this section, so three entries of group
        // (1, 3) tie at 2.
        datas.put("com.korail.korail", new DefaultApp(major,minor,2,"com.korail.korail"));
        // Reads the counter, still 0, so this entry ranks 0; it is the only entry of this group
        // that keeps rank 0 in the returned map.
        datas.put("com.skt.skaf.l001mtm091", new DefaultApp(major,minor,priority,"com.skt.skaf.l001mtm091"));
        datas.put("com.locnall.KimGiSa", new DefaultApp(major,minor,4,"com.locnall.KimGiSa"));
        // Rank 7 here ties with the put two places earlier and with another put further down, so
        // three entries share it.
        datas.put("com.astroframe.seoulbus", new DefaultApp(major,minor,7,"com.astroframe.seoulbus"));
        datas.put("net.orizinal.subway", new DefaultApp(major,minor,8,"net.orizinal.subway"));
        // This early put passes 15, a value that comes around again when the later literals climb
        // back up, so it ties with an entry far down the section.
        datas.put("kr.or.gbushybrid", new DefaultApp(major,minor,15,"kr.or.gbushybrid"));
        datas.put("com.mnsoft.mappyobn", new DefaultApp(major,minor,5,"com.mnsoft.mappyobn"));
        datas.put("kr.mappers.AtlanSmart", new DefaultApp(major,minor,2,"kr.mappers.AtlanSmart"));
        datas.put("com.roadplus.android", new DefaultApp(major,minor,9,"com.roadplus.android"));
        // Reads the counter as 0, but the same key is put again further down this section with a
        // literal 33. HashMap.put replaces the value of an existing key, so the DefaultApp created
        // here is discarded and the stored entry for this key ends with rank 33.
        datas.put("br.com.easytaxi", new DefaultApp(major,minor,priority,"br.com.easytaxi"));
        // From here the literals restart at 1 and climb: two puts at 1, then one per put up to 9,
        // then mostly two per value up to 33, then one per put from 34 to 67.
        datas.put("com.dwlife.drinkingcolor", new DefaultApp(major,minor,1,"com.dwlife.drinkingcolor"));
        datas.put("com.marinetraffic.android", new DefaultApp(major,minor,1,"com.marinetraffic.android"));
        datas.put("com.kevin.popupcall", new DefaultApp(major,minor,2,"com.kevin.popupcall"));
        datas.put("com.hovans.autoguard.key", new DefaultApp(major,minor,3,"com.hovans.autoguard.key"));
        datas.put("com.pokevian.prime", new DefaultApp(major,minor,4,"com.pokevian.prime"));
        datas.put("smartwatchstudios.app.com.gearfitnavigation", new DefaultApp(major,minor,5,"smartwatchstudios.app.com.gearfitnavigation"));
        datas.put("com.kevin.ollehnavipopupcall", new DefaultApp(major,minor,6,"com.kevin.ollehnavipopupcall"));
        datas.put("com.autoboy.blackbox", new DefaultApp(major,minor,7,"com.autoboy.blackbox"));
        datas.put("wizzyfx.maps2sygic", new DefaultApp(major,minor,8,"wizzyfx.maps2sygic"));
        datas.put("com.daeun.wordcard.number", new DefaultApp(major,minor,9,"com.daeun.wordcard.number"));
        // Rank 10 is shared with the next put; from here the ranks go up in pairs, except at 15,
        // which has a single entry in this run.
        datas.put("net.o2ms.jpmetro2", new DefaultApp(major,minor,10,"net.o2ms.jpmetro2"));
        datas.put("kr.co.osangtech.kobus", new DefaultApp(major,minor,10,"kr.co.osangtech.kobus"));
        datas.put("kr.co.smavis.st", new DefaultApp(major,minor,11,"kr.co.smavis.st"));
        datas.put("com.julian.apps.Vibrations", new DefaultApp(major,minor,11,"com.julian.apps.Vibrations"));
        datas.put("com.appdaddy.tacticalnav", new DefaultApp(major,minor,12,"com.appdaddy.tacticalnav"));
        datas.put("mafu.driving.free", new DefaultApp(major,minor,12,"mafu.driving.free"));
        datas.put("com.tinusapps.gpsarrowpro", new DefaultApp(major,minor,13,"com.tinusapps.gpsarrowpro"));
        datas.put("com.roadcheck.bust", new DefaultApp(major,minor,13,"com.roadcheck.bust"));
        datas.put("kr.or.gbus", new DefaultApp(major,minor,14,"kr.or.gbus"));
        datas.put("com.astrapaging.vf", new DefaultApp(major,minor,14,"com.astrapaging.vf"));
        // Rank 15 appears once in this run but also on the early put near the start of the
        // section, so two entries of group (1, 3) tie at 15.
        datas.put("com.iViNi.bmwhatFull", new DefaultApp(major,minor,15,"com.iViNi.bmwhatFull"));
        datas.put("com.electricpocket.boatwatchpro", new DefaultApp(major,minor,16,"com.electricpocket.boatwatchpro"));
        datas.put("com.lge.opinet", new DefaultApp(major,minor,16,"com.lge.opinet"));
        datas.put("net.o2ms.czmetro", new DefaultApp(major,minor,17,"net.o2ms.czmetro"));
        datas.put("net.hyeongkyu.android.incheonBus", new DefaultApp(major,minor,17,"net.hyeongkyu.android.incheonBus"));
        datas.put("com.rey.Dialworker", new DefaultApp(major,minor,18,"com.rey.Dialworker"));
        datas.put("com.skt.skaf.tmaplink", new DefaultApp(major,minor,18,"com.skt.skaf.tmaplink"));
        datas.put("com.joynow.ecodriveone", new DefaultApp(major,minor,19,"com.joynow.ecodriveone"));
        datas.put("com.thinkware.inaviair", new DefaultApp(major,minor,19,"com.thinkware.inaviair"));
        datas.put("net.o2ms.tktram", new DefaultApp(major,minor,20,"net.o2ms.tktram"));
        datas.put("com.thinkware.sundo.inavi3d", new DefaultApp(major,minor,20,"com.thinkware.sundo.inavi3d"));
        datas.put("com.soongin.driverlicense", new DefaultApp(major,minor,21,"com.soongin.driverlicense"));
        datas.put("com.rey.torquethemes3", new DefaultApp(major,minor,21,"com.rey.torquethemes3"));
        datas.put("com.zzanggasoft.popupphonenavi", new DefaultApp(major,minor,22,"com.zzanggasoft.popupphonenavi"));
        datas.put("com.slsolution.mltm", new DefaultApp(major,minor,22,"com.slsolution.mltm"));
        datas.put("com.southkoreanavigation.cityapp.view", new DefaultApp(major,minor,23,"com.southkoreanavigation.cityapp.view"));
        datas.put("net.imct.android.parkingnoti", new DefaultApp(major,minor,23,"net.imct.android.parkingnoti"));
        datas.put("com.inzinious.hudservice.tmap", new DefaultApp(major,minor,24,"com.inzinious.hudservice.tmap"));
        datas.put("gogo3.ennavcore2", new DefaultApp(major,minor,24,"gogo3.ennavcore2"));
        datas.put("kom.tirechager_glekr", new DefaultApp(major,minor,25,"kom.tirechager_glekr"));
        datas.put("com.xsol.gnali", new DefaultApp(major,minor,25,"com.xsol.gnali"));
        // Rank 26 is shared with the next put; pairs continue up to 33.
        datas.put("com.ubercab", new DefaultApp(major,minor,26,"com.ubercab"));
        datas.put("com.chahoo.bsdrive.pro", new DefaultApp(major,minor,26,"com.chahoo.bsdrive.pro"));
        datas.put("kr.co.trutory.bandalmun.eventandsense", new DefaultApp(major,minor,27,"kr.co.trutory.bandalmun.eventandsense"));
        datas.put("kt.navi", new DefaultApp(major,minor,27,"kt.navi"));
        datas.put("com.adrock.driverlicense300", new DefaultApp(major,minor,28,"com.adrock.driverlicense300"));
        datas.put("app.smart.integrationbus", new DefaultApp(major,minor,28,"app.smart.integrationbus"));
        datas.put("com.xample.airnavigation", new DefaultApp(major,minor,29,"com.xample.airnavigation"));
        datas.put("apps.daegubus", new DefaultApp(major,minor,29,"apps.daegubus"));
        datas.put("papers.ch.autobluetoothdonate", new DefaultApp(major,minor,30,"papers.ch.autobluetoothdonate"));
        datas.put("com.imagedrome.jihachul", new DefaultApp(major,minor,30,"com.imagedrome.jihachul"));
        datas.put("com.jtwtw.homecompass", new DefaultApp(major,minor,31,"com.jtwtw.homecompass"));
        datas.put("socar.Socar", new DefaultApp(major,minor,31,"socar.Socar"));
        datas.put("kr.co.ex.roadplus", new DefaultApp(major,minor,32,"kr.co.ex.roadplus"));
        datas.put("drowning.zebra.camtrafpro", new DefaultApp(major,minor,32,"drowning.zebra.camtrafpro"));
        datas.put("com.pinkfroot.shipfinder", new DefaultApp(major,minor,33,"com.pinkfroot.shipfinder"));
        // This key was already stored earlier in this section with rank 0; put overwrites it, so
        // the returned map holds this DefaultApp, with rank 33, for that key, tying with the put
        // just before.
        datas.put("br.com.easytaxi", new DefaultApp(major,minor,33,"br.com.easytaxi"));
        // From here each rank is used once, rising by one per put, from 34 here to 67 on the last
        // put of the section.
        datas.put("hacheol.android", new DefaultApp(major,minor,34,"hacheol.android"));
        datas.put("exam.IntercityBUS", new DefaultApp(major,minor,35,"exam.IntercityBUS"));
        datas.put("com.whitecrow.metroid", new DefaultApp(major,minor,36,"com.whitecrow.metroid"));
        datas.put("com.kcw.android.gjcitybus", new DefaultApp(major,minor,37,"com.kcw.android.gjcitybus"));
        datas.put("com.roadplus.lite", new DefaultApp(major,minor,38,"com.roadplus.lite"));
        datas.put("com.ONS.Mapple", new DefaultApp(major,minor,39,"com.ONS.Mapple"));
        datas.put("com.kmshack.BusanBus", new DefaultApp(major,minor,40,"com.kmshack.BusanBus"));
        datas.put("kr.co.annex.starring.prepaidcard", new DefaultApp(major,minor,41,"kr.co.annex.starring.prepaidcard"));
        datas.put("com.gangdong.seoulbus_village", new DefaultApp(major,minor,42,"com.gangdong.seoulbus_village"));
        datas.put("com.wooks.subway", new DefaultApp(major,minor,43,"com.wooks.subway"));
        datas.put("com.neighbor.ulsanbus", new DefaultApp(major,minor,44,"com.neighbor.ulsanbus"));
        datas.put("com.HiApps.GBus", new DefaultApp(major,minor,45,"com.HiApps.GBus"));
        datas.put("com.digience.traffic", new DefaultApp(major,minor,46,"com.digience.traffic"));
        datas.put("wonseock.k.newgimhaebus", new DefaultApp(major,minor,47,"wonseock.k.newgimhaebus"));
        datas.put("com.vtron.subway", new DefaultApp(major,minor,48,"com.vtron.subway"));
        datas.put("kr.go.cwbis", new DefaultApp(major,minor,49,"kr.go.cwbis"));
        datas.put("com.digience.intercity", new DefaultApp(major,minor,50,"com.digience.intercity"));
        datas.put("kr.web2app.busanbus", new DefaultApp(major,minor,51,"kr.web2app.busanbus"));
        datas.put("com.digience.expressbus", new DefaultApp(major,minor,52,"com.digience.expressbus"));
        datas.put("kr.go.seoul.SeoulTraffic", new DefaultApp(major,minor,53,"kr.go.seoul.SeoulTraffic"));
        datas.put("com.neighbor.jinjubus", new DefaultApp(major,minor,54,"com.neighbor.jinjubus"));
        datas.put("com.ex.customerReport", new DefaultApp(major,minor,55,"com.ex.customerReport"));
        datas.put("com.extv.android", new DefaultApp(major,minor,56,"com.extv.android"));
        datas.put("com.nbdproject.macarong", new DefaultApp(major,minor,57,"com.nbdproject.macarong"));
        datas.put("com.ioqpy.android.pipo", new DefaultApp(major,minor,58,"com.ioqpy.android.pipo"));
        datas.put("com.hasapp.app.forsythia", new DefaultApp(major,minor,59,"com.hasapp.app.forsythia"));
        datas.put("com.hanainfo.glorystation", new DefaultApp(major,minor,60,"com.hanainfo.glorystation"));
        datas.put("co.kr.wook.seoulbus", new DefaultApp(major,minor,61,"co.kr.wook.seoulbus"));
        datas.put("com.appcookr.app_kr_1681", new DefaultApp(major,minor,62,"com.appcookr.app_kr_1681"));
        datas.put("lmh.android.jjbus", new DefaultApp(major,minor,63,"lmh.android.jjbus"));
        datas.put("com.HiApps.ChangwonBus", new DefaultApp(major,minor,64,"com.HiApps.ChangwonBus"));
        datas.put("com.and.Straff", new DefaultApp(major,minor,65,"com.and.Straff"));
        datas.put("com.HiApps.CheonanBus", new DefaultApp(major,minor,66,"com.HiApps.CheonanBus"));
        // Last put of the third section, rank 67. The counter still holds 0 after this section,
        // since it was assigned but never changed here.
        datas.put("Busan.Subway.f7key.Cauly", new DefaultApp(major,minor,67,"Busan.Subway.f7key.Cauly"));


        // finance
        major = 1;
        // The fourth section uses group (1, 4). The counter is not reset here: it still holds 0
        // from the previous section, but no put in this section reads it, because every rank is a
        // literal.
        minor = 4;
        // Ranks in this section run from 1 upward by exactly one per put, with no ties and no
        // gaps, ending at 200 after 200 puts.
        datas.put("com.skt.skaf.OA00026910", new DefaultApp(major,minor,1,"com.skt.skaf.OA00026910"));
        datas.put("com.realbyteapps.moneya", new DefaultApp(major,minor,2,"com.realbyteapps.moneya"));
        datas.put("com.clwizapps.android.clmoney", new DefaultApp(major,minor,3,"com.clwizapps.android.clmoney"));
        datas.put("com.kbstar.kbbank", new DefaultApp(major,minor,4,"com.kbstar.kbbank"));
        datas.put("nh.smart", new DefaultApp(major,minor,5,"nh.smart"));
        datas.put("gsshop.mobile.v2", new DefaultApp(major,minor,6,"gsshop.mobile.v2"));
        datas.put("com.coupang.mobile", new DefaultApp(major,minor,7,"com.coupang.mobile"));
        datas.put("com.CouponChart", new DefaultApp(major,minor,8,"com.CouponChart"));
        datas.put("com.wemakeprice", new DefaultApp(major,minor,9,"com.wemakeprice"));
        datas.put("com.srowen.bs.android", new DefaultApp(major,minor,10,"com.srowen.bs.android"));
        datas.put("kr.tenbyten.shopping", new DefaultApp(major,minor,11,"kr.tenbyten.shopping"));
        datas.put("com.ebay.kr.gmarket", new DefaultApp(major,minor,12,"com.ebay.kr.gmarket"));
        datas.put("com.cjoshppingphone", new DefaultApp(major,minor,13,"com.cjoshppingphone"));
        datas.put("com.tmon", new DefaultApp(major,minor,14,"com.tmon"));
        datas.put("com.nsmobilehub", new DefaultApp(major,minor,15,"com.nsmobilehub"));
        datas.put("com.hnsmall", new DefaultApp(major,minor,16,"com.hnsmall"));
        datas.put("com.ebay.kr.auction", new DefaultApp(major,minor,17,"com.ebay.kr.auction"));
        datas.put("com.metosphere.movie", new DefaultApp(major,minor,18,"com.metosphere.movie"));
        datas.put("com.hmallapp", new DefaultApp(major,minor,19,"com.hmallapp"));
        // Rank 20, which equals the number of puts so far in this section.
        datas.put("kr.co.quicket", new DefaultApp(major,minor,20,"kr.co.quicket"));
        datas.put("com.tuck.hellomarket", new DefaultApp(major,minor,21,"com.tuck.hellomarket"));
        datas.put("com.omnitel.android.lottewebview", new DefaultApp(major,minor,22,"com.omnitel.android.lottewebview"));
        datas.put("com.skmc.okcashbag.home_google", new DefaultApp(major,minor,23,"com.skmc.okcashbag.home_google"));
        datas.put("com.bocazas.fincalcdeluxepre", new DefaultApp(major,minor,24,"com.bocazas.fincalcdeluxepre"));
        datas.put("com.panagola.app.shopcalcpro", new DefaultApp(major,minor,25,"com.panagola.app.shopcalcpro"));
        datas.put("com.wANSGear", new DefaultApp(major,minor,26,"com.wANSGear"));
        datas.put("com.shinhan.sbanking", new DefaultApp(major,minor,27,"com.shinhan.sbanking"));
        datas.put("com.moneta.android.monetacalculator.pro", new DefaultApp(major,minor,28,"com.moneta.android.monetacalculator.pro"));
        datas.put("net.nshc.droidxantivirus", new DefaultApp(major,minor,29,"net.nshc.droidxantivirus"));
        datas.put("my.company.stockwordyu1", new DefaultApp(major,minor,30,"my.company.stockwordyu1"));
        datas.put("com.mobeam.beepngo", new DefaultApp(major,minor,31,"com.mobeam.beepngo"));
        datas.put("com.shcard.smartpay", new DefaultApp(major,minor,32,"com.shcard.smartpay"));
        datas.put("kr.co.lottorang.paid", new DefaultApp(major,minor,33,"kr.co.lottorang.paid"));
        datas.put("air.com.tornscreen.cfgame01", new DefaultApp(major,minor,34,"air.com.tornscreen.cfgame01"));
        datas.put("kr.wiseone.secretcard.pay", new DefaultApp(major,minor,35,"kr.wiseone.secretcard.pay"));
        datas.put("com.wooribank.pib.smart", new DefaultApp(major,minor,36,"com.wooribank.pib.smart"));
        datas.put("com.kevin.banksecret", new DefaultApp(major,minor,37,"com.kevin.banksecret"));
        datas.put("com.shinhancard.smartshinhan", new DefaultApp(major,minor,38,"com.shinhancard.smartshinhan"));
        datas.put("com.hyundaicard.appcard", new DefaultApp(major,minor,39,"com.hyundaicard.appcard"));
        // Rank 40 here. Since the literal ranks match the listing order one for one in this
        // section, sorting this group by compareTo reverses the listing, because higher ranks come
        // first.
        datas.put("kr.co.moneycontrol.mcappadvance", new DefaultApp(major,minor,40,"kr.co.moneycontrol.mcappadvance"));
        datas.put("com.wr.alrim", new DefaultApp(major,minor,41,"com.wr.alrim"));
        datas.put("com.moneywiz.androidphone", new DefaultApp(major,minor,42,"com.moneywiz.androidphone"));
        datas.put("com.wooribank.pot.smart", new DefaultApp(major,minor,43,"com.wooribank.pot.smart"));
        datas.put("sentron.com.pro.stockdiary", new DefaultApp(major,minor,44,"sentron.com.pro.stockdiary"));
        datas.put("com.idle.giventake_rev.app", new DefaultApp(major,minor,45,"com.idle.giventake_rev.app"));
        datas.put("com.ibk.neobanking", new DefaultApp(major,minor,46,"com.ibk.neobanking"));
        datas.put("appinventor.ai_misonien79.Chapter1", new DefaultApp(major,minor,47,"appinventor.ai_misonien79.Chapter1"));
        datas.put("kr.co.samsungcard.mpocket", new DefaultApp(major,minor,48,"kr.co.samsungcard.mpocket"));
        datas.put("com.shinhan.smartcaremgr", new DefaultApp(major,minor,49,"com.shinhan.smartcaremgr"));
        datas.put("com.monefy.app.pro", new DefaultApp(major,minor,50,"com.monefy.app.pro"));
        datas.put("babosoft.utils.DrLotto2", new DefaultApp(major,minor,51,"babosoft.utils.DrLotto2"));
        datas.put("kr.or.kftc.mobilewallet", new DefaultApp(major,minor,52,"kr.or.kftc.mobilewallet"));
        datas.put("com.kbcard.cxh.appcard", new DefaultApp(major,minor,53,"com.kbcard.cxh.appcard"));
        datas.put("org.tauruslabs.calculator.hp12c", new DefaultApp(major,minor,54,"org.tauruslabs.calculator.hp12c"));
        datas.put("com.lumensoft.touchenappfree", new DefaultApp(major,minor,55,"com.lumensoft.touchenappfree"));
        datas.put("com.prey012.accountbook", new DefaultApp(major,minor,56,"com.prey012.accountbook"));
        datas.put("ilk.smc.main", new DefaultApp(major,minor,57,"ilk.smc.main"));
        datas.put("com.hanabank.ebk.channel.android.hananbank", new DefaultApp(major,minor,58,"com.hanabank.ebk.channel.android.hananbank"));
        datas.put("kr.jw.js.seq7", new DefaultApp(major,minor,59,"kr.jw.js.seq7"));
        // Rank 60. As the ranks are literals, inserting a new put here would not renumber anything
        // below it; it would have to reuse a value and tie, or the following literals would need
        // editing by hand.
        datas.put("com.lotte.lottesmartpay", new DefaultApp(major,minor,60,"com.lotte.lottesmartpay"));
        datas.put("com.kftc.bankpay.android", new DefaultApp(major,minor,61,"com.kftc.bankpay.android"));
        datas.put("org.bacal.calculator101", new DefaultApp(major,minor,62,"org.bacal.calculator101"));
        datas.put("com.teheranfinance.bigdatatraderpro", new DefaultApp(major,minor,63,"com.teheranfinance.bigdatatraderpro"));
        datas.put("com.hanafn.push.agent", new DefaultApp(major,minor,64,"com.hanafn.push.agent"));
        datas.put("nh.smart.mobilecard", new DefaultApp(major,minor,65,"nh.smart.mobilecard"));
        datas.put("com.shyunSoft.analysisauction", new DefaultApp(major,minor,66,"com.shyunSoft.analysisauction"));
        datas.put("com.kbcard.kbkookmincard", new DefaultApp(major,minor,67,"com.kbcard.kbkookmincard"));
        datas.put("com.fxrank_pro.androidapp", new DefaultApp(major,minor,68,"com.fxrank_pro.androidapp"));
        datas.put("com.dencreak.spbook", new DefaultApp(major,minor,69,"com.dencreak.spbook"));
        datas.put("com.easy.currency.pro", new DefaultApp(major,minor,70,"com.easy.currency.pro"));
        datas.put("com.touchN.FengShui_Home", new DefaultApp(major,minor,71,"com.touchN.FengShui_Home"));
        datas.put("com.inicis.kpay", new DefaultApp(major,minor,72,"com.inicis.kpay"));
        datas.put("com.bccard.mobilecard", new DefaultApp(major,minor,73,"com.bccard.mobilecard"));
        datas.put("com.inadaydevelopment.cashcalculator", new DefaultApp(major,minor,74,"com.inadaydevelopment.cashcalculator"));
        datas.put("com.soh.mxcalcfc", new DefaultApp(major,minor,75,"com.soh.mxcalcfc"));
        datas.put("com.kbstar.minibank", new DefaultApp(major,minor,76,"com.kbstar.minibank"));
        datas.put("com.crosscert.android", new DefaultApp(major,minor,77,"com.crosscert.android"));
        datas.put("appinventor.ai_misonien79.Chapter2", new DefaultApp(major,minor,78,"appinventor.ai_misonien79.Chapter2"));
        datas.put("com.turtrades.pro", new DefaultApp(major,minor,79,"com.turtrades.pro"));
        // This entry gets rank 80; x and y are still 1 and 4 from the assignments opening the
        // section.
        datas.put("com.lcacApp", new DefaultApp(major,minor,80,"com.lcacApp"));
        datas.put("com.softseed.minttwallet", new DefaultApp(major,minor,81,"com.softseed.minttwallet"));
        datas.put("com.shinhancard.wallet", new DefaultApp(major,minor,82,"com.shinhancard.wallet"));
        datas.put("com.lcmwApp", new DefaultApp(major,minor,83,"com.lcmwApp"));
        datas.put("cwsf.dapal.money.realestate", new DefaultApp(major,minor,84,"cwsf.dapal.money.realestate"));
        datas.put("com.lottemembers.android", new DefaultApp(major,minor,85,"com.lottemembers.android"));
        datas.put("com.r6apps.expensemanager", new DefaultApp(major,minor,86,"com.r6apps.expensemanager"));
        datas.put("ahkus.officetelapp", new DefaultApp(major,minor,87,"ahkus.officetelapp"));
        datas.put("com.lguplus.paynow", new DefaultApp(major,minor,88,"com.lguplus.paynow"));
        datas.put("com.swarooptech.spendings", new DefaultApp(major,minor,89,"com.swarooptech.spendings"));
        datas.put("kr.co.bsbank.sbp.smart", new DefaultApp(major,minor,90,"kr.co.bsbank.sbp.smart"));
        datas.put("com.wooricard.smartapp", new DefaultApp(major,minor,91,"com.wooricard.smartapp"));
        datas.put("com.goo.happy.acnt.pro", new DefaultApp(major,minor,92,"com.goo.happy.acnt.pro"));
        datas.put("allchange.money.main", new DefaultApp(major,minor,93,"allchange.money.main"));
        datas.put("net.ib.android.smcard", new DefaultApp(major,minor,94,"net.ib.android.smcard"));
        datas.put("babosoft.utils.Lotto2", new DefaultApp(major,minor,95,"babosoft.utils.Lotto2"));
        datas.put("com.hanaskcard.paycla", new DefaultApp(major,minor,96,"com.hanaskcard.paycla"));
        datas.put("com.dreamsecurity.pcro", new DefaultApp(major,minor,97,"com.dreamsecurity.pcro"));
        datas.put("com.gon.alimony", new DefaultApp(major,minor,98,"com.gon.alimony"));
        datas.put("nh.smart.opensign", new DefaultApp(major,minor,99,"nh.smart.opensign"));
        // Rank 100 here, halfway through this section's 200 puts.
        datas.put("com.giacsoft.yourwallet", new DefaultApp(major,minor,100,"com.giacsoft.yourwallet"));
        datas.put("com.hyundaiCard.HyundaiCardMPoint", new DefaultApp(major,minor,101,"com.hyundaiCard.HyundaiCardMPoint"));
        datas.put("com.fletamuto.sptb", new DefaultApp(major,minor,102,"com.fletamuto.sptb"));
        datas.put("com.hanaskcard.app.touchstamp", new DefaultApp(major,minor,103,"com.hanaskcard.app.touchstamp"));
        datas.put("com.terrylau.goldsilvermonitorkey", new DefaultApp(major,minor,104,"com.terrylau.goldsilvermonitorkey"));
        datas.put("com.haunsoft.moneyapp_pro", new DefaultApp(major,minor,105,"com.haunsoft.moneyapp_pro"));
        datas.put("com.softforum.sample", new DefaultApp(major,minor,106,"com.softforum.sample"));
        datas.put("com.jsh.pro.asset.account", new DefaultApp(major,minor,107,"com.jsh.pro.asset.account"));
        datas.put("nh.smart.card", new DefaultApp(major,minor,108,"nh.smart.card"));
        datas.put("com.blogspot.imapp.imcertsafeformarket", new DefaultApp(major,minor,109,"com.blogspot.imapp.imcertsafeformarket"));
        datas.put("com.nhn.land.android", new DefaultApp(major,minor,110,"com.nhn.land.android"));
        datas.put("com.keb.android.mbank", new DefaultApp(major,minor,111,"com.keb.android.mbank"));
        datas.put("net.taobits.officecalculator.android.pro", new DefaultApp(major,minor,112,"net.taobits.officecalculator.android.pro"));
        datas.put("com.samsungcard.certi", new DefaultApp(major,minor,113,"com.samsungcard.certi"));
        datas.put("com.smartlotte", new DefaultApp(major,minor,114,"com.smartlotte"));
        datas.put("com.dreamsecurity.smartsafecert", new DefaultApp(major,minor,115,"com.dreamsecurity.smartsafecert"));
        datas.put("com.realbyteapps.moneymanagerfree", new DefaultApp(major,minor,116,"com.realbyteapps.moneymanagerfree"));
        datas.put("com.directcare", new DefaultApp(major,minor,117,"com.directcare"));
        datas.put("com.nhn.android.moneybook", new DefaultApp(major,minor,118,"com.nhn.android.moneybook"));
        datas.put("kr.co.uplus.ecredit", new DefaultApp(major,minor,119,"kr.co.uplus.ecredit"));
        // Rank 120. All entries in this group share x and y, so rank is the only value that
        // separates them in any ordering.
        datas.put("com.IBK.SmartPush.app", new DefaultApp(major,minor,120,"com.IBK.SmartPush.app"));
        datas.put("kr.co.lgfashion.lgfashionshop.v28", new DefaultApp(major,minor,121,"kr.co.lgfashion.lgfashionshop.v28"));
        datas.put("com.ebay.kr.g9", new DefaultApp(major,minor,122,"com.ebay.kr.g9"));
        datas.put("com.gsshop.tvshop", new DefaultApp(major,minor,123,"com.gsshop.tvshop"));
        datas.put("com.gsshop.mditto", new DefaultApp(major,minor,124,"com.gsshop.mditto"));
        datas.put("com.lotteimall.tv.android.app", new DefaultApp(major,minor,125,"com.lotteimall.tv.android.app"));
        datas.put("com.elevenst", new DefaultApp(major,minor,126,"com.elevenst"));
        datas.put("com.oliveyoung", new DefaultApp(major,minor,127,"com.oliveyoung"));
        datas.put("com.shinsegae.mobile.froyo", new DefaultApp(major,minor,128,"com.shinsegae.mobile.froyo"));
        datas.put("com.innov.lottecoupon", new DefaultApp(major,minor,129,"com.innov.lottecoupon"));
        datas.put("com.lotte", new DefaultApp(major,minor,130,"com.lotte"));
        datas.put("com.socialapps.homeplus", new DefaultApp(major,minor,131,"com.socialapps.homeplus"));
        datas.put("kr.co.ssg", new DefaultApp(major,minor,132,"kr.co.ssg"));
        datas.put("com.enuri.android", new DefaultApp(major,minor,133,"com.enuri.android"));
        datas.put("com.lotte.ellotte", new DefaultApp(major,minor,134,"com.lotte.ellotte"));
        datas.put("kr.co.emart.emartmall", new DefaultApp(major,minor,135,"kr.co.emart.emartmall"));
        datas.put("com.cjoclock", new DefaultApp(major,minor,136,"com.cjoclock"));
        datas.put("com.lottemart.shopping", new DefaultApp(major,minor,137,"com.lottemart.shopping"));
        datas.put("com.elz.secondhandstore", new DefaultApp(major,minor,138,"com.elz.secondhandstore"));
        datas.put("com.elevenst.deals", new DefaultApp(major,minor,139,"com.elevenst.deals"));
        // Rank 140 goes to this entry; sixty puts of this section remain after it.
        datas.put("com.buzzni.android.subapp.shoppingmoa", new DefaultApp(major,minor,140,"com.buzzni.android.subapp.shoppingmoa"));
        datas.put("com.interpark.shop", new DefaultApp(major,minor,141,"com.interpark.shop"));
        datas.put("com.tircycle.halfclub", new DefaultApp(major,minor,142,"com.tircycle.halfclub"));
        datas.put("com.lotte.skt", new DefaultApp(major,minor,143,"com.lotte.skt"));
        datas.put("com.ebay.kr.auction.used", new DefaultApp(major,minor,144,"com.ebay.kr.auction.used"));
        datas.put("kr.co.memebox.meme", new DefaultApp(major,minor,145,"kr.co.memebox.meme"));
        datas.put("com.kakao.pick", new DefaultApp(major,minor,146,"com.kakao.pick"));
        datas.put("com.amazon.mShop.android", new DefaultApp(major,minor,147,"com.amazon.mShop.android"));
        datas.put("com.lottemart.toysrus", new DefaultApp(major,minor,148,"com.lottemart.toysrus"));
        datas.put("com.lotte.lottedutyfree", new DefaultApp(major,minor,149,"com.lotte.lottedutyfree"));
        datas.put("com.sitehis.festivaljn", new DefaultApp(major,minor,150,"com.sitehis.festivaljn"));
        datas.put("com.susoft.CJONmart", new DefaultApp(major,minor,151,"com.susoft.CJONmart"));
        datas.put("com.pulmuoneshop", new DefaultApp(major,minor,152,"com.pulmuoneshop"));
        datas.put("com.kakao.style", new DefaultApp(major,minor,153,"com.kakao.style"));
        datas.put("com.Sonyunara", new DefaultApp(major,minor,154,"com.Sonyunara"));
        datas.put("com.shilladutyfree", new DefaultApp(major,minor,155,"com.shilladutyfree"));
        datas.put("com.lotte.android.shopping", new DefaultApp(major,minor,156,"com.lotte.android.shopping"));
        datas.put("com.buzzwing.shoppingmoa", new DefaultApp(major,minor,157,"com.buzzwing.shoppingmoa"));
        datas.put("com.scsoft.boribori", new DefaultApp(major,minor,158,"com.scsoft.boribori"));
        datas.put("com.ak.android.akmall", new DefaultApp(major,minor,159,"com.ak.android.akmall"));
        // Rank 160. Keys in this map are not checked against the device's installed packages here;
        // each is simply stored.
        datas.put("com.thinkreals.couponmoa", new DefaultApp(major,minor,160,"com.thinkreals.couponmoa"));
        datas.put("com.sktelecom.Danawa.Main", new DefaultApp(major,minor,161,"com.sktelecom.Danawa.Main"));
        datas.put("com.gsr.gs25", new DefaultApp(major,minor,162,"com.gsr.gs25"));
        datas.put("kr.mywish.app", new DefaultApp(major,minor,163,"kr.mywish.app"));
        datas.put("co.kr.daisomall", new DefaultApp(major,minor,164,"co.kr.daisomall"));
        datas.put("com.gsretail.android.smapp", new DefaultApp(major,minor,165,"com.gsretail.android.smapp"));
        datas.put("kr.backpackr.me.idus", new DefaultApp(major,minor,166,"kr.backpackr.me.idus"));
        datas.put("com.ydea.codibook", new DefaultApp(major,minor,167,"com.ydea.codibook"));
        datas.put("co.kr.bobaedream", new DefaultApp(major,minor,168,"co.kr.bobaedream"));
        datas.put("com.makeshop.malltail", new DefaultApp(major,minor,169,"com.makeshop.malltail"));
        datas.put("com.ssgdfs.android", new DefaultApp(major,minor,170,"com.ssgdfs.android"));
        datas.put("com.google.zxing.client.android", new DefaultApp(major,minor,171,"com.google.zxing.client.android"));
        datas.put("com.eightseconds", new DefaultApp(major,minor,172,"com.eightseconds"));
        datas.put("com.lguplus.uplusshopping", new DefaultApp(major,minor,173,"com.lguplus.uplusshopping"));
        datas.put("com.sketchlab.livehomeshopping", new DefaultApp(major,minor,174,"com.sketchlab.livehomeshopping"));
        datas.put("com.lottesuper.mobile", new DefaultApp(major,minor,175,"com.lottesuper.mobile"));
        datas.put("com.mhows.giftishow", new DefaultApp(major,minor,176,"com.mhows.giftishow"));
        datas.put("com.enuri.deal", new DefaultApp(major,minor,177,"com.enuri.deal"));
        datas.put("com.mbabo.android", new DefaultApp(major,minor,178,"com.mbabo.android"));
        datas.put("com.etudehouse", new DefaultApp(major,minor,179,"com.etudehouse"));
        // Rank 180 at this point; the count continues by one per put.
        datas.put("com.ak.android.akplaza", new DefaultApp(major,minor,180,"com.ak.android.akplaza"));
        datas.put("co.kr.ippngirl.byapps", new DefaultApp(major,minor,181,"co.kr.ippngirl.byapps"));
        datas.put("com.looket.gumzzi", new DefaultApp(major,minor,182,"com.looket.gumzzi"));
        datas.put("com.ebay.mobile", new DefaultApp(major,minor,183,"com.ebay.mobile"));
        datas.put("kr.co.mverse.octagon", new DefaultApp(major,minor,184,"kr.co.mverse.octagon"));
        datas.put("net.infobank.mnbank.nhbarobaro", new DefaultApp(major,minor,185,"net.infobank.mnbank.nhbarobaro"));
        datas.put("com.idfs2014_app", new DefaultApp(major,minor,186,"com.idfs2014_app"));
        datas.put("com.plusx.shop29cm", new DefaultApp(major,minor,187,"com.plusx.shop29cm"));
        datas.put("com.bnp21.dutyfree24_test", new DefaultApp(major,minor,188,"com.bnp21.dutyfree24_test"));
        datas.put("kr.soramall.newapp", new DefaultApp(major,minor,189,"kr.soramall.newapp"));
        datas.put("com.looket.fashionfull", new DefaultApp(major,minor,190,"com.looket.fashionfull"));
        datas.put("com.couponinside.app", new DefaultApp(major,minor,191,"com.couponinside.app"));
        datas.put("com.app.peper", new DefaultApp(major,minor,192,"com.app.peper"));
        datas.put("co.kr.eper.byapps", new DefaultApp(major,minor,193,"co.kr.eper.byapps"));
        datas.put("co.kr.sixtysixgirls.byapps", new DefaultApp(major,minor,194,"co.kr.sixtysixgirls.byapps"));
        datas.put("com.appg.m1300k", new DefaultApp(major,minor,195,"com.appg.m1300k"));
        datas.put("com.emscnc.wbadshoemaru", new DefaultApp(major,minor,196,"com.emscnc.wbadshoemaru"));
        datas.put("com.indf.sadagu", new DefaultApp(major,minor,197,"com.indf.sadagu"));
        datas.put("com.kt.accessory", new DefaultApp(major,minor,198,"com.kt.accessory"));
        datas.put("com.alibaba.aliexpresshd", new DefaultApp(major,minor,199,"com.alibaba.aliexpresshd"));
        // Last put of the fourth section, rank 200, the highest rank in the KR map.
        datas.put("com.spacetodeal.sshowcase", new DefaultApp(major,minor,200,"com.spacetodeal.sshowcase"));


        // music
        major = 2;
        // The fifth section moves major to 2 for the first time and resets minor to 1, giving
        // group (2, 1). Ranks are literals from 1 to 101, one per put; the counter is neither
        // reset nor read here.
        minor = 1;
        // Rank 1 opens the group; in this section each rank equals the count of puts so far,
        // counting this one.
        datas.put("com.iloen.melon", new DefaultApp(major, minor, 1, "com.iloen.melon"));
        datas.put("com.neowiz.android.bugs", new DefaultApp(major, minor, 2, "com.neowiz.android.bugs"));
        // This key is put again later in the section with rank 14; that later put replaces this
        // value, so the stored entry ends with rank 14 and no entry of group (2, 1) keeps rank 3.
        datas.put("com.samsung.radio", new DefaultApp(major, minor, 3, "com.samsung.radio"));
        datas.put("net.daum.entertainment.music.android", new DefaultApp(major, minor, 4, "net.daum.entertainment.music.android"));
        datas.put("com.nhn.android.music", new DefaultApp(major, minor, 5, "com.nhn.android.music"));
        datas.put("com.soribada.android", new DefaultApp(major, minor, 6, "com.soribada.android"));
        datas.put("com.kakao.music", new DefaultApp(major, minor, 7, "com.kakao.music"));
        datas.put("com.beatpacking.beat", new DefaultApp(major, minor, 8, "com.beatpacking.beat"));
        datas.put("com.estsoft.alsong", new DefaultApp(major, minor, 9, "com.estsoft.alsong"));
        datas.put("com.maxmpz.audioplayer.unlock", new DefaultApp(major, minor, 10, "com.maxmpz.audioplayer.unlock"));
        datas.put("com.jetappfactory.jetaudioplus", new DefaultApp(major, minor, 11, "com.jetappfactory.jetaudioplus"));
        datas.put("com.massimobiolcati.irealb", new DefaultApp(major, minor, 12, "com.massimobiolcati.irealb"));
        datas.put("com.neutroncode.mp", new DefaultApp(major, minor, 13, "com.neutroncode.mp"));
        // Repeats a key already stored earlier in this section at rank 3. HashMap.put returns the
        // old DefaultApp, which is ignored here, so this one with rank 14 is the value left in the
        // map.
        datas.put("com.samsung.radio", new DefaultApp(major, minor, 14, "com.samsung.radio"));
        datas.put("com.radsone.audio", new DefaultApp(major, minor, 15, "com.radsone.audio"));
        datas.put("com.munets.android.bell365season2", new DefaultApp(major, minor, 16, "com.munets.android.bell365season2"));
        datas.put("com.ultimateguitar.tabs", new DefaultApp(major, minor, 17, "com.ultimateguitar.tabs"));
        datas.put("com.arobasmusic.guitarpro", new DefaultApp(major, minor, 18, "com.arobasmusic.guitarpro"));
        datas.put("com.soomsoft.darecorder", new DefaultApp(major, minor, 19, "com.soomsoft.darecorder"));
        datas.put("com.elimmedia.gospel.ph", new DefaultApp(major, minor, 20, "com.elimmedia.gospel.ph"));
        datas.put("com.exodus.star.player", new DefaultApp(major, minor, 21, "com.exodus.star.player"));
        datas.put("com.TailoredMusic.RainyMood", new DefaultApp(major, minor, 22, "com.TailoredMusic.RainyMood"));
        datas.put("com.elimmedia.hymn.ph", new DefaultApp(major, minor, 23, "com.elimmedia.hymn.ph"));
        datas.put("com.sm1.EverySing", new DefaultApp(major, minor, 24, "com.sm1.EverySing"));
        datas.put("com.maven.player3", new DefaultApp(major, minor, 25, "com.maven.player3"));
        datas.put("com.smule.magicpiano", new DefaultApp(major, minor, 26, "com.smule.magicpiano"));
        datas.put("com.chordbot", new DefaultApp(major, minor, 27, "com.chordbot"));
        datas.put("korea.sumradio.cyebiz.apps", new DefaultApp(major, minor, 28, "korea.sumradio.cyebiz.apps"));
        datas.put("com.tbig.playerpro", new DefaultApp(major, minor, 29, "com.tbig.playerpro"));
        // Rank 30 for this entry; the group is still (2, 1).
        datas.put("com.iloen.melon.tablet", new DefaultApp(major, minor, 30, "com.iloen.melon.tablet"));
        datas.put("com.gamestar.walkbandprem", new DefaultApp(major, minor, 31, "com.gamestar.walkbandprem"));
        datas.put("com.sominwoo.screcorder", new DefaultApp(major, minor, 32, "com.sominwoo.screcorder"));
        datas.put("com.ktmusic.geniemusic", new DefaultApp(major, minor, 33, "com.ktmusic.geniemusic"));
        datas.put("com.sojusoft.musicdown", new DefaultApp(major, minor, 34, "com.sojusoft.musicdown"));
        datas.put("com.ensight.android.radioalarmclock", new DefaultApp(major, minor, 35, "com.ensight.android.radioalarmclock"));
        datas.put("com.enlightment.voicerecorder", new DefaultApp(major, minor, 36, "com.enlightment.voicerecorder"));
        datas.put("radiotime.player", new DefaultApp(major, minor, 37, "radiotime.player"));
        datas.put("com.mnet.app", new DefaultApp(major, minor, 38, "com.mnet.app"));
        datas.put("com.elimmedia.hymn.pp", new DefaultApp(major, minor, 39, "com.elimmedia.hymn.pp"));
        datas.put("com.ikorolkov.poweramp.skins.ios7", new DefaultApp(major, minor, 40, "com.ikorolkov.poweramp.skins.ios7"));
        datas.put("com.schunid.realnetworks.tstore", new DefaultApp(major, minor, 41, "com.schunid.realnetworks.tstore"));
        datas.put("com.ikorolkov.audioplayer.widgetskit", new DefaultApp(major, minor, 42, "com.ikorolkov.audioplayer.widgetskit"));
        datas.put("com.munets.android.bell365hybrid", new DefaultApp(major, minor, 43, "com.munets.android.bell365hybrid"));
        datas.put("com.shazam.encore.android", new DefaultApp(major, minor, 44, "com.shazam.encore.android"));
        datas.put("com.recordfarm.recordfarm", new DefaultApp(major, minor, 45, "com.recordfarm.recordfarm"));
        datas.put("com.songsterr", new DefaultApp(major, minor, 46, "com.songsterr"));
        datas.put("media.music.musicplayer", new DefaultApp(major, minor, 47, "media.music.musicplayer"));
        datas.put("com.smartandroidapps.equalizer.unlock", new DefaultApp(major, minor, 48, "com.smartandroidapps.equalizer.unlock"));
        datas.put("kr.kymedia.karaoke.kpop.kar", new DefaultApp(major, minor, 49, "kr.kymedia.karaoke.kpop.kar"));
        datas.put("com.gtcsoft.xingplayer.am1", new DefaultApp(major, minor, 50, "com.gtcsoft.xingplayer.am1"));
        datas.put("com.voicepro", new DefaultApp(major, minor, 51, "com.voicepro"));
        datas.put("com.ktmusic.dosirakg", new DefaultApp(major, minor, 52, "com.ktmusic.dosirakg"));
        datas.put("com.algoriddim.djay", new DefaultApp(major, minor, 53, "com.algoriddim.djay"));
        datas.put("hour24.nonstop.simple.radio", new DefaultApp(major, minor, 54, "hour24.nonstop.simple.radio"));
        // Rank 55 here. Inserting a put in this section would not renumber the ones below it,
        // because every rank is a literal.
        datas.put("com.desaxedstudios.bassboosterpro", new DefaultApp(major, minor, 55, "com.desaxedstudios.bassboosterpro"));
        datas.put("com.ikorolkov.poweramp.skins.metallic.light", new DefaultApp(major, minor, 56, "com.ikorolkov.poweramp.skins.metallic.light"));
        datas.put("com.zetaapp.musictalk", new DefaultApp(major, minor, 57, "com.zetaapp.musictalk"));
        datas.put("com.samalyse.tapemachine", new DefaultApp(major, minor, 58, "com.samalyse.tapemachine"));
        datas.put("asia.utopia.musicoff", new DefaultApp(major, minor, 59, "asia.utopia.musicoff"));
        datas.put("com.imageline.FLM", new DefaultApp(major, minor, 60, "com.imageline.FLM"));
        datas.put("com.munetworks.android.toktok", new DefaultApp(major, minor, 61, "com.munetworks.android.toktok"));
        datas.put("com.bgmstore.testapp", new DefaultApp(major, minor, 62, "com.bgmstore.testapp"));
        datas.put("com.ikorolkov.poweramp.skins.metallic.dark", new DefaultApp(major, minor, 63, "com.ikorolkov.poweramp.skins.metallic.dark"));
        datas.put("com.rubycell.pianisthd", new DefaultApp(major, minor, 64, "com.rubycell.pianisthd"));
        datas.put("com.starapp.starplayerpro", new DefaultApp(major, minor, 65, "com.starapp.starplayerpro"));
        datas.put("com.soundcloud.android", new DefaultApp(major, minor, 66, "com.soundcloud.android"));
        datas.put("com.ninebuzz.drumbeats", new DefaultApp(major, minor, 67, "com.ninebuzz.drumbeats"));
        datas.put("mp3.cutter.ringtone.maker.trimmer", new DefaultApp(major, minor, 68, "mp3.cutter.ringtone.maker.trimmer"));
        datas.put("com.simplecity.amp_pro", new DefaultApp(major, minor, 69, "com.simplecity.amp_pro"));
        datas.put("com.neowiz.android.sayradio", new DefaultApp(major, minor, 70, "com.neowiz.android.sayradio"));
        datas.put("com.woodslink.android.wiredheadphoneroutingfix.pro", new DefaultApp(major, minor, 71, "com.woodslink.android.wiredheadphoneroutingfix.pro"));
        datas.put("com.kt.bellringolleh", new DefaultApp(major, minor, 72, "com.kt.bellringolleh"));
        datas.put("com.frozenape.tempo", new DefaultApp(major, minor, 73, "com.frozenape.tempo"));
        datas.put("com.gismart.realpianofree", new DefaultApp(major, minor, 74, "com.gismart.realpianofree"));
        datas.put("com.extreamsd.aemobile", new DefaultApp(major, minor, 75, "com.extreamsd.aemobile"));
        datas.put("org.mp3lab.mp3player", new DefaultApp(major, minor, 76, "org.mp3lab.mp3player"));
        datas.put("com.salsarhythm", new DefaultApp(major, minor, 77, "com.salsarhythm"));
        datas.put("com.bitcount.cleartune", new DefaultApp(major, minor, 78, "com.bitcount.cleartune"));
        datas.put("com.munets.android.bellring365", new DefaultApp(major, minor, 79, "com.munets.android.bellring365"));
        // Rank 80, with 21 puts of this section still to come.
        datas.put("com.gismart.metronome", new DefaultApp(major, minor, 80, "com.gismart.metronome"));
        datas.put("com.mix1009.ringtoneat", new DefaultApp(major, minor, 81, "com.mix1009.ringtoneat"));
        datas.put("com.ikorolkov.poweramp.skins.wooden", new DefaultApp(major, minor, 82, "com.ikorolkov.poweramp.skins.wooden"));
        datas.put("com.seya.plugmusic", new DefaultApp(major, minor, 83, "com.seya.plugmusic"));
        datas.put("com.melodis.midomiMusicIdentifier.freemium", new DefaultApp(major, minor, 84, "com.melodis.midomiMusicIdentifier.freemium"));
        datas.put("com.extreamsd.usbaudioplayerpro", new DefaultApp(major, minor, 85, "com.extreamsd.usbaudioplayerpro"));
        datas.put("com.ikorolkov.poweramp.skins.flat.dark", new DefaultApp(major, minor, 86, "com.ikorolkov.poweramp.skins.flat.dark"));
        datas.put("com.andymstone.metronome", new DefaultApp(major, minor, 87, "com.andymstone.metronome"));
        datas.put("com.music.ringdroid", new DefaultApp(major, minor, 88, "com.music.ringdroid"));
        datas.put("com.n7mobile.nplayerunlocker", new DefaultApp(major, minor, 89, "com.n7mobile.nplayerunlocker"));
        datas.put("com.ultimateguitar.tabpro", new DefaultApp(major, minor, 90, "com.ultimateguitar.tabpro"));
        datas.put("com.gomtv.gomaudio", new DefaultApp(major, minor, 91, "com.gomtv.gomaudio"));
        datas.put("com.melodis.midomiMusicIdentifier", new DefaultApp(major, minor, 92, "com.melodis.midomiMusicIdentifier"));
        datas.put("com.gismart.guitar", new DefaultApp(major, minor, 93, "com.gismart.guitar"));
        datas.put("tunein.player", new DefaultApp(major, minor, 94, "tunein.player"));
        datas.put("com.bellplus_84267740", new DefaultApp(major, minor, 95, "com.bellplus_84267740"));
        datas.put("com.elimmedia.hymn.orc", new DefaultApp(major, minor, 96, "com.elimmedia.hymn.orc"));
        datas.put("com.bell.brain0", new DefaultApp(major, minor, 97, "com.bell.brain0"));
        datas.put("babosoft.utils.PianoCode", new DefaultApp(major, minor, 98, "babosoft.utils.PianoCode"));
        datas.put("tjcomm.zillersong.mobile.activity", new DefaultApp(major, minor, 99, "tjcomm.zillersong.mobile.activity"));
        datas.put("de.darkbloodstudios.electrodrumpads", new DefaultApp(major, minor, 100, "de.darkbloodstudios.electrodrumpads"));
        // Last put of the fifth section, rank 101. Because one key in this section was put twice,
        // the map holds 100 entries for group (2, 1) from 101 puts.
        datas.put("com.andymstone.metronomepro", new DefaultApp(major, minor, 101, "com.andymstone.metronomepro"));

        // search (browsers)
        major = 2;
        // The sixth section uses group (2, 2); major stays 2 and minor moves to 2.
        minor = 2;
        // The counter goes back to 1 and every later put of this section uses ++priority, so ranks
        // run from 1 to 28 with no gaps and no ties, as in the first section.
        priority = 1;
        // The first entry passes the counter unchanged and gets rank 1; the next put's ++priority
        // gives 2.
        datas.put("com.nhn.android.search", new DefaultApp(major,minor,priority,"com.nhn.android.search"));
        datas.put("net.daum.android.daum", new DefaultApp(major,minor,++priority,"net.daum.android.daum"));
        datas.put("mobi.mgeek.TunnyBrowser", new DefaultApp(major,minor,++priority,"mobi.mgeek.TunnyBrowser"));
        datas.put("com.UCMobile.intl", new DefaultApp(major,minor,++priority,"com.UCMobile.intl"));
        datas.put("com.cloudmosa.puffin", new DefaultApp(major,minor,++priority,"com.cloudmosa.puffin"));
        datas.put("com.ksmobile.cb", new DefaultApp(major,minor,++priority,"com.ksmobile.cb"));
        datas.put("com.opera.mini.android", new DefaultApp(major,minor,++priority,"com.opera.mini.android"));
        datas.put("com.cloudmosa.puffinFree", new DefaultApp(major,minor,++priority,"com.cloudmosa.puffinFree"));
        datas.put("org.mozilla.firefox", new DefaultApp(major,minor,++priority,"org.mozilla.firefox"));
        // Nine increments have run since the first put, so this entry takes rank 10.
        datas.put("com.android.chrome", new DefaultApp(major,minor,++priority,"com.android.chrome"));
        datas.put("sui.mRelease", new DefaultApp(major,minor,++priority,"sui.mRelease"));
        datas.put("com.opera.browser", new DefaultApp(major,minor,++priority,"com.opera.browser"));
        datas.put("com.nate.android.portalmini", new DefaultApp(major,minor,++priority,"com.nate.android.portalmini"));
        datas.put("jp.co.yahoo.android.yjtop", new DefaultApp(major,minor,++priority,"jp.co.yahoo.android.yjtop"));
        datas.put("acr.browser.lightning", new DefaultApp(major,minor,++priority,"acr.browser.lightning"));
        datas.put("com.lguplus.softremocon", new DefaultApp(major,minor,++priority,"com.lguplus.softremocon"));
        datas.put("com.opera.browser.classic", new DefaultApp(major,minor,++priority,"com.opera.browser.classic"));
        datas.put("com.boatbrowser.free", new DefaultApp(major,minor,++priority,"com.boatbrowser.free"));
        // Rank 19 here; inserting a put above would shift this and every later rank in the section
        // up by one.
        datas.put("mobi.browser.flashfox", new DefaultApp(major,minor,++priority,"mobi.browser.flashfox"));
        datas.put("com.uc.browser.hd", new DefaultApp(major,minor,++priority,"com.uc.browser.hd"));
        datas.put("com.uc.browser.en", new DefaultApp(major,minor,++priority,"com.uc.browser.en"));
        datas.put("com.baidu.browser.inter", new DefaultApp(major,minor,++priority,"com.baidu.browser.inter"));
        datas.put("com.mx.browser", new DefaultApp(major,minor,++priority,"com.mx.browser"));
        datas.put("com.moblynx.galleryics", new DefaultApp(major,minor,++priority,"com.moblynx.galleryics"));
        datas.put("com.mediafire.android", new DefaultApp(major,minor,++priority,"com.mediafire.android"));
        datas.put("jp.ddo.pigsty.HabitBrowser", new DefaultApp(major,minor,++priority,"jp.ddo.pigsty.HabitBrowser"));
        datas.put("com.jiubang.browser", new DefaultApp(major,minor,++priority,"com.jiubang.browser"));
        // Last put of the sixth section; the counter ends at 28, and the next section resets it
        // before use.
        datas.put("com.dolphin.browser.zero", new DefaultApp(major,minor,++priority,"com.dolphin.browser.zero"));


        // social chat
        major = 2;
        // The seventh section uses group (2, 3).
        minor = 3;
        // The counter is reset to 1 and advanced by ++priority on every later put, so the 87 puts
        // of this section receive ranks 1 through 87.
        priority = 1;
        // Rank 1 for the first entry, taken from the counter without an increment.
        datas.put("com.facebook.katana", new DefaultApp(major,minor,priority,"com.facebook.katana"));
        datas.put("com.kakao.story",new DefaultApp(major,minor,++priority,"com.kakao.story"));
        datas.put("com.nhn.android.band",new DefaultApp(major,minor,++priority,"com.nhn.android.band"));
        datas.put("com.nhn.android.navercafe",new DefaultApp(major,minor,++priority,"com.nhn.android.navercafe"));
        datas.put("com.instagram.android",new DefaultApp(major,minor,++priority,"com.instagram.android"));
        datas.put("net.daum.android.cafe",new DefaultApp(major,minor,++priority,"net.daum.android.cafe"));
        datas.put("com.twitter.android",new DefaultApp(major,minor,++priority,"com.twitter.android"));
        datas.put("com.kakao.group",new DefaultApp(major,minor,++priority,"com.kakao.group"));
        datas.put("com.teamspeak.ts3client",new DefaultApp(major,minor,++priority,"com.teamspeak.ts3client"));
        datas.put("com.miantan.myoface",new DefaultApp(major,minor,++priority,"com.miantan.myoface"));
        datas.put("com.nhn.android.blog",new DefaultApp(major,minor,++priority,"com.nhn.android.blog"));
        datas.put("com.gif.eting",new DefaultApp(major,minor,++priority,"com.gif.eting"));
        datas.put("kr.co.vcnc.android.couple",new DefaultApp(major,minor,++priority,"kr.co.vcnc.android.couple"));
        datas.put("com.facebook.pages.app",new DefaultApp(major,minor,++priority,"com.facebook.pages.app"));
        // Fourteen prefix increments have run, so this entry gets rank 15.
        datas.put("com.handmark.tweetcaster.premium",new DefaultApp(major,minor,++priority,"com.handmark.tweetcaster.premium"));
        datas.put("emotion.onekm",new DefaultApp(major,minor,++priority,"emotion.onekm"));
        datas.put("com.btb.minihompy",new DefaultApp(major,minor,++priority,"com.btb.minihompy"));
        datas.put("com.tumblr",new DefaultApp(major,minor,++priority,"com.tumblr"));
        datas.put("kr.dj.lee.couplemission",new DefaultApp(major,minor,++priority,"kr.dj.lee.couplemission"));
        datas.put("com.aaplab.android.robird",new DefaultApp(major,minor,++priority,"com.aaplab.android.robird"));
        datas.put("com.nhn.android.post",new DefaultApp(major,minor,++priority,"com.nhn.android.post"));
        datas.put("com.vinetree.gametalktalk2",new DefaultApp(major,minor,++priority,"com.vinetree.gametalktalk2"));
        datas.put("net.janesoft.janetter.android.pro",new DefaultApp(major,minor,++priority,"net.janesoft.janetter.android.pro"));
        datas.put("com.friendscube.somoim",new DefaultApp(major,minor,++priority,"com.friendscube.somoim"));
        datas.put("com.endressdreamky.loveting",new DefaultApp(major,minor,++priority,"com.endressdreamky.loveting"));
        datas.put("com.psynet",new DefaultApp(major,minor,++priority,"com.psynet"));
        datas.put("org.chang.MyDarling",new DefaultApp(major,minor,++priority,"org.chang.MyDarling"));
        datas.put("com.myyearbook.m",new DefaultApp(major,minor,++priority,"com.myyearbook.m"));
        datas.put("com.pinterest",new DefaultApp(major,minor,++priority,"com.pinterest"));
        datas.put("com.askfm",new DefaultApp(major,minor,++priority,"com.askfm"));
        datas.put("com.isharing.isharing",new DefaultApp(major,minor,++priority,"com.isharing.isharing"));
        datas.put("com.NoonDate",new DefaultApp(major,minor,++priority,"com.NoonDate"));
        datas.put("co.vine.android",new DefaultApp(major,minor,++priority,"co.vine.android"));
        datas.put("com.polarnego.android.instaG",new DefaultApp(major,minor,++priority,"com.polarnego.android.instaG"));
        // Rank 35 at this point in the section.
        datas.put("com.minus.android",new DefaultApp(major,minor,++priority,"com.minus.android"));
        datas.put("com.ppomppu.android",new DefaultApp(major,minor,++priority,"com.ppomppu.android"));
        datas.put("com.unearby.sayhi",new DefaultApp(major,minor,++priority,"com.unearby.sayhi"));
        datas.put("kr.co.hiworks.mobile",new DefaultApp(major,minor,++priority,"kr.co.hiworks.mobile"));
        datas.put("com.skout.android",new DefaultApp(major,minor,++priority,"com.skout.android"));
        datas.put("jp.pxv.android",new DefaultApp(major,minor,++priority,"jp.pxv.android"));
        datas.put("com.ms.coupleobserver",new DefaultApp(major,minor,++priority,"com.ms.coupleobserver"));
        datas.put("com.snapchat.android",new DefaultApp(major,minor,++priority,"com.snapchat.android"));
        datas.put("com.afreecatv.mobile.talesrunnerfamily",new DefaultApp(major,minor,++priority,"com.afreecatv.mobile.talesrunnerfamily"));
        datas.put("com.linkedin.android",new DefaultApp(major,minor,++priority,"com.linkedin.android"));
        datas.put("com.joelapenna.foursquared",new DefaultApp(major,minor,++priority,"com.joelapenna.foursquared"));
        datas.put("com.tfreetalk.android.apps.epenpal",new DefaultApp(major,minor,++priority,"com.tfreetalk.android.apps.epenpal"));
        datas.put("net.ium.mobile.android",new DefaultApp(major,minor,++priority,"net.ium.mobile.android"));
        datas.put("com.ultracaption.limit",new DefaultApp(major,minor,++priority,"com.ultracaption.limit"));
        datas.put("com.sina.weibo",new DefaultApp(major,minor,++priority,"com.sina.weibo"));
        datas.put("ru.ok.android",new DefaultApp(major,minor,++priority,"ru.ok.android"));
        datas.put("com.badoo.mobile",new DefaultApp(major,minor,++priority,"com.badoo.mobile"));
        datas.put("jp.naver.pick",new DefaultApp(major,minor,++priority,"jp.naver.pick"));
        datas.put("com.kakao.agit",new DefaultApp(major,minor,++priority,"com.kakao.agit"));
        datas.put("org.woorichurch",new DefaultApp(major,minor,++priority,"org.woorichurch"));
        // The counter reaches 55 for this entry.
        datas.put("com.immomo.momo",new DefaultApp(major,minor,++priority,"com.immomo.momo"));
        datas.put("com.weheartit",new DefaultApp(major,minor,++priority,"com.weheartit"));
        datas.put("com.qzone",new DefaultApp(major,minor,++priority,"com.qzone"));
        datas.put("net.daum.android.joy",new DefaultApp(major,minor,++priority,"net.daum.android.joy"));
        datas.put("com.todayhumor.ou_002",new DefaultApp(major,minor,++priority,"com.todayhumor.ou_002"));
        datas.put("com.vkontakte.android",new DefaultApp(major,minor,++priority,"com.vkontakte.android"));
        datas.put("com.glympse.android.glympse",new DefaultApp(major,minor,++priority,"com.glympse.android.glympse"));
        datas.put("com.tenthbit.juliet",new DefaultApp(major,minor,++priority,"com.tenthbit.juliet"));
        datas.put("com.fsn.cashup.renewal",new DefaultApp(major,minor,++priority,"com.fsn.cashup.renewal"));
        datas.put("com.tencent.minihd.qq",new DefaultApp(major,minor,++priority,"com.tencent.minihd.qq"));
        datas.put("com.miniram.friendlay",new DefaultApp(major,minor,++priority,"com.miniram.friendlay"));
        datas.put("com.handmark.tweetcaster",new DefaultApp(major,minor,++priority,"com.handmark.tweetcaster"));
        datas.put("com.path",new DefaultApp(major,minor,++priority,"com.path"));
        datas.put("com.buckienote",new DefaultApp(major,minor,++priority,"com.buckienote"));
        datas.put("com.meetup",new DefaultApp(major,minor,++priority,"com.meetup"));
        datas.put("net.lovoo.android",new DefaultApp(major,minor,++priority,"net.lovoo.android"));
        datas.put("com.douban.group",new DefaultApp(major,minor,++priority,"com.douban.group"));
        datas.put("com.idincu.ovey.android",new DefaultApp(major,minor,++priority,"com.idincu.ovey.android"));
        datas.put("com.ncsoft.android.bns",new DefaultApp(major,minor,++priority,"com.ncsoft.android.bns"));
        datas.put("com.peoplegate",new DefaultApp(major,minor,++priority,"com.peoplegate"));
        // Rank 75 here; twelve puts of this section remain.
        datas.put("com.twtkr",new DefaultApp(major,minor,++priority,"com.twtkr"));
        datas.put("com.okcupid.okcupid",new DefaultApp(major,minor,++priority,"com.okcupid.okcupid"));
        datas.put("net.nvyu.app.clian",new DefaultApp(major,minor,++priority,"net.nvyu.app.clian"));
        datas.put("craven.prog",new DefaultApp(major,minor,++priority,"craven.prog"));
        datas.put("jp.r246.twicca",new DefaultApp(major,minor,++priority,"jp.r246.twicca"));
        datas.put("com.google.android.apps.blogger",new DefaultApp(major,minor,++priority,"com.google.android.apps.blogger"));
        datas.put("com.quoord.tapatalkpro.activity",new DefaultApp(major,minor,++priority,"com.quoord.tapatalkpro.activity"));
        datas.put("org.wordpress.android",new DefaultApp(major,minor,++priority,"org.wordpress.android"));
        datas.put("com.pockru.bestizhelper",new DefaultApp(major,minor,++priority,"com.pockru.bestizhelper"));
        datas.put("com.levelup.touiteur",new DefaultApp(major,minor,++priority,"com.levelup.touiteur"));
        datas.put("ru.mail.my",new DefaultApp(major,minor,++priority,"ru.mail.my"));
        datas.put("hami.nezneika.instavideodownloader",new DefaultApp(major,minor,++priority,"hami.nezneika.instavideodownloader"));
        // Last put of the seventh section, rank 87; the counter is reset again before the next
        // section reads it.
        datas.put("com.triapodi.apprec",new DefaultApp(major,minor,++priority,"com.triapodi.apprec"));


        // messenger
        major = 2;
        // The eighth and last section uses group (2, 4).
        minor = 4;
        // Reset to 1 and advanced with ++priority on each later put, giving ranks 1 to 25 across
        // the 25 puts of this section.
        priority = 1;
        // Rank 1 for the first entry, with no increment before it.
        datas.put("com.kakao.talk",new DefaultApp(major,minor,priority,"com.kakao.talk"));
        datas.put("org.telegram.messenger",new DefaultApp(major,minor,++priority,"org.telegram.messenger"));
        datas.put("jp.naver.line.android",new DefaultApp(major,minor,++priority,"jp.naver.line.android"));
        datas.put("net.daum.android.air",new DefaultApp(major,minor,++priority,"net.daum.android.air"));
        datas.put("com.facebook.orca",new DefaultApp(major,minor,++priority,"com.facebook.orca"));
        datas.put("com.skype.raider",new DefaultApp(major,minor,++priority,"com.skype.raider"));
        datas.put("kr.co.tictocplus",new DefaultApp(major,minor,++priority,"kr.co.tictocplus"));
        datas.put("com.sgiggle.production",new DefaultApp(major,minor,++priority,"com.sgiggle.production"));
        datas.put("com.tencent.mm",new DefaultApp(major,minor,++priority,"com.tencent.mm"));
        datas.put("com.whatsapp",new DefaultApp(major,minor,++priority,"com.whatsapp"));
        datas.put("Uxpp.UC",new DefaultApp(major,minor,++priority,"Uxpp.UC"));
        // Eleven increments since the first put of this section, so rank 12.
        datas.put("com.wonderabbit.couplete",new DefaultApp(major,minor,++priority,"com.wonderabbit.couplete"));
        datas.put("com.tencent.mobileqqi",new DefaultApp(major,minor,++priority,"com.tencent.mobileqqi"));
        datas.put("com.tencent.mobileqq",new DefaultApp(major,minor,++priority,"com.tencent.mobileqq"));
        datas.put("com.oovoo",new DefaultApp(major,minor,++priority,"com.oovoo"));
        datas.put("com.bbm",new DefaultApp(major,minor,++priority,"com.bbm"));
        datas.put("com.ncsoft.android.apps.ncm",new DefaultApp(major,minor,++priority,"com.ncsoft.android.apps.ncm"));
        datas.put("com.yahoo.mobile.client.android.im",new DefaultApp(major,minor,++priority,"com.yahoo.mobile.client.android.im"));
        datas.put("com.briniclemobile.dontalk2",new DefaultApp(major,minor,++priority,"com.briniclemobile.dontalk2"));
        datas.put("com.sec.chaton",new DefaultApp(major,minor,++priority,"com.sec.chaton"));
        datas.put("com.camshare.camfrog.android",new DefaultApp(major,minor,++priority,"com.camshare.camfrog.android"));
        datas.put("com.beetalk",new DefaultApp(major,minor,++priority,"com.beetalk"));
        datas.put("de.shapeservices.impluslite",new DefaultApp(major,minor,++priority,"de.shapeservices.impluslite"));
        datas.put("ru.mail",new DefaultApp(major,minor,++priority,"ru.mail"));
        // Last put of the KR map, rank 25.
        datas.put("com.bsb.hike",new DefaultApp(major,minor,++priority,"com.bsb.hike"));

        // Returns the same map the method filled, not a copy, so the caller owns it and can change
        // it freely; the next call builds a completely new map and new DefaultApp objects.
        return datas;
    }


    /**
     * Returns a newly built map for the US catalogue. Unlike the KR builder it keeps no running
     * variables: every put passes literal x, y and rank values, so each entry's group and rank can
     * be read from its own call, and inserting a put does not renumber its neighbours. The groups
     * appear in the order (1, 1), (1, 2), (1, 3), (1, 4), (2, 1), (2, 2), (2, 3), (2, 4). A later
     * put on an existing key replaces the earlier value here too.
     */
    public static Map<String, DefaultApp> getUSDefaultApps() {
        // A fresh HashMap per call, so changes a caller makes to the returned map or its
        // DefaultApp values never show up in the result of a later call.
        Map<String, DefaultApp> defaultApps = new HashMap<String, DefaultApp>();
        // Group (1, 1) starts here at rank 1 and counts up one per put to 112, except that the two
        // puts right after rank 10 pass 12 and then 11.
        defaultApps.put("com.netflix.mediaclient", new DefaultApp(1, 1, 1, "com.netflix.mediaclient"));
        defaultApps.put("com.hulu.plus", new DefaultApp(1, 1, 2, "com.hulu.plus"));
        defaultApps.put("com.imdb.mobile", new DefaultApp(1, 1, 3, "com.imdb.mobile"));
        defaultApps.put("com.google.android.apps.chromecast.app", new DefaultApp(1, 1, 4, "com.google.android.apps.chromecast.app"));
        defaultApps.put("com.gotv.crackle.handset", new DefaultApp(1, 1, 5, "com.gotv.crackle.handset"));
        defaultApps.put("HBO GO", new DefaultApp(1, 1, 6, "HBO GO"));
        defaultApps.put("mobi.ifunny", new DefaultApp(1, 1, 7, "mobi.ifunny"));
        defaultApps.put("com.disney.disneymoviesanywhere_goo", new DefaultApp(1, 1, 8, "com.disney.disneymoviesanywhere_goo"));
        defaultApps.put("com.functionx.viggle", new DefaultApp(1, 1, 9, "com.functionx.viggle"));
        defaultApps.put("com.microsoft.xboxone.smartglass", new DefaultApp(1, 1, 10, "com.microsoft.xboxone.smartglass"));
        // Rank 12 is passed here and 11 on the next put, so these two ranks are in reverse order
        // compared with the listing; compareTo reads only rank, so under it this entry still sorts
        // ahead of the next one, 12 being higher than 11.
        defaultApps.put("com.valvesoftware.android.steam.community", new DefaultApp(1, 1, 12, "com.valvesoftware.android.steam.community"));
        defaultApps.put("com.google.android.youtube", new DefaultApp(1, 1, 11, "com.google.android.youtube"));
        // From here the ranks again follow the listing, 13 on this put and one more per put after.
        defaultApps.put("dk.dr.webplayer", new DefaultApp(1, 1, 13, "dk.dr.webplayer"));
        defaultApps.put("com.plexapp.android", new DefaultApp(1, 1, 14, "com.plexapp.android"));
        defaultApps.put("com.musicplay.video", new DefaultApp(1, 1, 15, "com.musicplay.video"));
        defaultApps.put("com.quvideo.xiaoying.pro", new DefaultApp(1, 1, 16, "com.quvideo.xiaoying.pro"));
        defaultApps.put("yiuo.mobile.tv", new DefaultApp(1, 1, 17, "yiuo.mobile.tv"));
        defaultApps.put("com.mxtech.videoplayer.pro", new DefaultApp(1, 1, 18, "com.mxtech.videoplayer.pro"));
        defaultApps.put("com.androvidpro", new DefaultApp(1, 1, 19, "com.androvidpro"));
        defaultApps.put("org.videolan.vlc.betav7neon", new DefaultApp(1, 1, 20, "org.videolan.vlc.betav7neon"));
        defaultApps.put("com.mxtech.videoplayer.ad", new DefaultApp(1, 1, 21, "com.mxtech.videoplayer.ad"));
        defaultApps.put("com.utorrent.client.pro", new DefaultApp(1, 1, 22, "com.utorrent.client.pro"));
        defaultApps.put("com.homeysoft.nexususb.importer", new DefaultApp(1, 1, 23, "com.homeysoft.nexususb.importer"));
        defaultApps.put("com.koushikdutta.cast", new DefaultApp(1, 1, 24, "com.koushikdutta.cast"));
        defaultApps.put("com.quvideo.xiaoying", new DefaultApp(1, 1, 25, "com.quvideo.xiaoying"));
        defaultApps.put("com.bambuna.podcastaddictdonate", new DefaultApp(1, 1, 26, "com.bambuna.podcastaddictdonate"));
        defaultApps.put("com.utorrent.client", new DefaultApp(1, 1, 27, "com.utorrent.client"));
        defaultApps.put("com.slingmedia.slingPlayerTablet", new DefaultApp(1, 1, 28, "com.slingmedia.slingPlayerTablet"));
        defaultApps.put("com.alexvas.dvr.pro", new DefaultApp(1, 1, 29, "com.alexvas.dvr.pro"));
        defaultApps.put("com.bambuna.podcastaddict", new DefaultApp(1, 1, 30, "com.bambuna.podcastaddict"));
        defaultApps.put("com.bittorrent.client.pro", new DefaultApp(1, 1, 31, "com.bittorrent.client.pro"));
        defaultApps.put("se.svt.android.svtplay", new DefaultApp(1, 1, 32, "se.svt.android.svtplay"));
        defaultApps.put("philips.oneremote", new DefaultApp(1, 1, 33, "philips.oneremote"));
        defaultApps.put("com.goseet.VidTrimPro", new DefaultApp(1, 1, 34, "com.goseet.VidTrimPro"));
        defaultApps.put("com.plexapp.gtv", new DefaultApp(1, 1, 35, "com.plexapp.gtv"));
        defaultApps.put("de.stefanpledl.localcast", new DefaultApp(1, 1, 36, "de.stefanpledl.localcast"));
        defaultApps.put("com.zgz.supervideo", new DefaultApp(1, 1, 37, "com.zgz.supervideo"));
        defaultApps.put("com.thinkyeah.galleryvault.key", new DefaultApp(1, 1, 38, "com.thinkyeah.galleryvault.key"));
        defaultApps.put("com.pas.webcam.pro", new DefaultApp(1, 1, 39, "com.pas.webcam.pro"));
        // Rank 40 in group (1, 1) for this entry.
        defaultApps.put("ir.remote.smg.tv", new DefaultApp(1, 1, 40, "ir.remote.smg.tv"));
        defaultApps.put("com.jigawattlabs.rokujuice", new DefaultApp(1, 1, 41, "com.jigawattlabs.rokujuice"));
        defaultApps.put("air.br.com.bitlabs.FLVPlayer", new DefaultApp(1, 1, 42, "air.br.com.bitlabs.FLVPlayer"));
        defaultApps.put("com.handyapps.photoLocker10", new DefaultApp(1, 1, 43, "com.handyapps.photoLocker10"));
        defaultApps.put("com.sony.tvsideview.phone", new DefaultApp(1, 1, 44, "com.sony.tvsideview.phone"));
        defaultApps.put("com.myboyfriendisageek.videocatcher", new DefaultApp(1, 1, 45, "com.myboyfriendisageek.videocatcher"));
        defaultApps.put("com.magicmirror.videogenerationservice", new DefaultApp(1, 1, 46, "com.magicmirror.videogenerationservice"));
        defaultApps.put("com.thepandasteam.playtubedemo", new DefaultApp(1, 1, 47, "com.thepandasteam.playtubedemo"));
        defaultApps.put("com.blueirissoftware.blueiris", new DefaultApp(1, 1, 48, "com.blueirissoftware.blueiris"));
        defaultApps.put("com.archos.mediacenter.video", new DefaultApp(1, 1, 49, "com.archos.mediacenter.video"));
        defaultApps.put("com.disney.disneyinfinityaction_goo", new DefaultApp(1, 1, 50, "com.disney.disneyinfinityaction_goo"));
        defaultApps.put("com.mobilemotion.dubsmash", new DefaultApp(1, 1, 51, "com.mobilemotion.dubsmash"));
        defaultApps.put("com.stephanelx.vrplayer", new DefaultApp(1, 1, 52, "com.stephanelx.vrplayer"));
        defaultApps.put("com.lego.legotv", new DefaultApp(1, 1, 53, "com.lego.legotv"));
        defaultApps.put("com.mb.android", new DefaultApp(1, 1, 54, "com.mb.android"));
        defaultApps.put("com.bsplayer.bspandroid.full", new DefaultApp(1, 1, 55, "com.bsplayer.bspandroid.full"));
        defaultApps.put("com.movisoftnew.videoeditor", new DefaultApp(1, 1, 56, "com.movisoftnew.videoeditor"));
        defaultApps.put("de.olbu.android.moviecollection.unlocker", new DefaultApp(1, 1, 57, "de.olbu.android.moviecollection.unlocker"));
        defaultApps.put("com.xvideostudio.videoeditor", new DefaultApp(1, 1, 58, "com.xvideostudio.videoeditor"));
        defaultApps.put("com.tomolabs.gearfitrecorder", new DefaultApp(1, 1, 59, "com.tomolabs.gearfitrecorder"));
        defaultApps.put("com.kii.safe", new DefaultApp(1, 1, 60, "com.kii.safe"));
        defaultApps.put("com.weirdhat.roughanimator", new DefaultApp(1, 1, 61, "com.weirdhat.roughanimator"));
        defaultApps.put("com.real.RealPlayerCloud", new DefaultApp(1, 1, 62, "com.real.RealPlayerCloud"));
        defaultApps.put("com.videofx", new DefaultApp(1, 1, 63, "com.videofx"));
        defaultApps.put("co.mobius.vrcinemapro", new DefaultApp(1, 1, 64, "co.mobius.vrcinemapro"));
        defaultApps.put("com.adsk.sketchbookhdexpress", new DefaultApp(1, 1, 65, "com.adsk.sketchbookhdexpress"));
        defaultApps.put("roman10.media.amckey", new DefaultApp(1, 1, 66, "roman10.media.amckey"));
        defaultApps.put("com.gallery.drive.sync.pro", new DefaultApp(1, 1, 67, "com.gallery.drive.sync.pro"));
        defaultApps.put("com.herman.ringtone", new DefaultApp(1, 1, 68, "com.herman.ringtone"));
        defaultApps.put("com.mn2square.slowmotionplayer", new DefaultApp(1, 1, 69, "com.mn2square.slowmotionplayer"));
        // Rank 70 here; the group is still (1, 1).
        defaultApps.put("smartwatchstudios.app.gearfitgallery", new DefaultApp(1, 1, 70, "smartwatchstudios.app.gearfitgallery"));
        defaultApps.put("com.apps.ituber.angamplayer", new DefaultApp(1, 1, 71, "com.apps.ituber.angamplayer"));
        defaultApps.put("com.gadgetjuice.videorotate", new DefaultApp(1, 1, 72, "com.gadgetjuice.videorotate"));
        defaultApps.put("com.samsung.videocloud", new DefaultApp(1, 1, 73, "com.samsung.videocloud"));
        defaultApps.put("com.xvideostudio.videoeditorpro", new DefaultApp(1, 1, 74, "com.xvideostudio.videoeditorpro"));
        defaultApps.put("com.Mata.YTplayerP", new DefaultApp(1, 1, 75, "com.Mata.YTplayerP"));
        defaultApps.put("tv.ustream.ustream", new DefaultApp(1, 1, 76, "tv.ustream.ustream"));
        defaultApps.put("com.zappotvapple", new DefaultApp(1, 1, 77, "com.zappotvapple"));
        defaultApps.put("com.nll.screenrecorder.license", new DefaultApp(1, 1, 78, "com.nll.screenrecorder.license"));
        defaultApps.put("com.citc.aag.pro", new DefaultApp(1, 1, 79, "com.citc.aag.pro"));
        defaultApps.put("com.videostream.Mobile", new DefaultApp(1, 1, 80, "com.videostream.Mobile"));
        defaultApps.put("com.ima.fantastic.theblueprinttothemusicindustry", new DefaultApp(1, 1, 81, "com.ima.fantastic.theblueprinttothemusicindustry"));
        defaultApps.put("com.kitkatandroid.moviemaker", new DefaultApp(1, 1, 82, "com.kitkatandroid.moviemaker"));
        defaultApps.put("com.hobbyistsoftware.android.vlcrstreamer", new DefaultApp(1, 1, 83, "com.hobbyistsoftware.android.vlcrstreamer"));
        defaultApps.put("com.plexapp.plex", new DefaultApp(1, 1, 84, "com.plexapp.plex"));
        defaultApps.put("com.tuxera.streambels", new DefaultApp(1, 1, 85, "com.tuxera.streambels"));
        defaultApps.put("com.zaren.HomeRunTV", new DefaultApp(1, 1, 86, "com.zaren.HomeRunTV"));
        defaultApps.put("com.ceton.companion", new DefaultApp(1, 1, 87, "com.ceton.companion"));
        defaultApps.put("org.xbmc.android.remote", new DefaultApp(1, 1, 88, "org.xbmc.android.remote"));
        defaultApps.put("ait.podka", new DefaultApp(1, 1, 89, "ait.podka"));
        // Rank 90, with 22 puts of group (1, 1) left.
        defaultApps.put("me.abitno.vplayer.unlocker", new DefaultApp(1, 1, 90, "me.abitno.vplayer.unlocker"));
        defaultApps.put("canli.tv.izle.noktakoydum.com", new DefaultApp(1, 1, 91, "canli.tv.izle.noktakoydum.com"));
        defaultApps.put("org.taiga.avesha.videocallerid", new DefaultApp(1, 1, 92, "org.taiga.avesha.videocallerid"));
        defaultApps.put("es.mediaserverpro", new DefaultApp(1, 1, 93, "es.mediaserverpro"));
        defaultApps.put("com.lego.catalogue.nbb", new DefaultApp(1, 1, 94, "com.lego.catalogue.nbb"));
        defaultApps.put("freemoviesapp.com", new DefaultApp(1, 1, 95, "freemoviesapp.com"));
        defaultApps.put("com.handyapps.videolocker10", new DefaultApp(1, 1, 96, "com.handyapps.videolocker10"));
        defaultApps.put("com.dayglows.vivid.lite.chromecast", new DefaultApp(1, 1, 97, "com.dayglows.vivid.lite.chromecast"));
        defaultApps.put("com.charmaker", new DefaultApp(1, 1, 98, "com.charmaker"));
        defaultApps.put("com.vblast.flipaclip.unlocker", new DefaultApp(1, 1, 99, "com.vblast.flipaclip.unlocker"));
        defaultApps.put("com.zappotvsamsung", new DefaultApp(1, 1, 100, "com.zappotvsamsung"));
        defaultApps.put("com.synology.dsvideo", new DefaultApp(1, 1, 101, "com.synology.dsvideo"));
        defaultApps.put("com.meamobile.iSupr8", new DefaultApp(1, 1, 102, "com.meamobile.iSupr8"));
        defaultApps.put("com.bittorrent.client", new DefaultApp(1, 1, 103, "com.bittorrent.client"));
        defaultApps.put("com.brochos.tva", new DefaultApp(1, 1, 104, "com.brochos.tva"));
        defaultApps.put("no.altibox.tvoveralt", new DefaultApp(1, 1, 105, "no.altibox.tvoveralt"));
        defaultApps.put("com.hobbyistsoftware.android.vlcremote_us", new DefaultApp(1, 1, 106, "com.hobbyistsoftware.android.vlcremote_us"));
        defaultApps.put("com.Mata.YTplayer", new DefaultApp(1, 1, 107, "com.Mata.YTplayer"));
        defaultApps.put("com.netcompss_gh.vk.vid_compress", new DefaultApp(1, 1, 108, "com.netcompss_gh.vk.vid_compress"));
        defaultApps.put("com.toremote.audio.waveplayer", new DefaultApp(1, 1, 109, "com.toremote.audio.waveplayer"));
        defaultApps.put("com.vuze.torrent.downloader", new DefaultApp(1, 1, 110, "com.vuze.torrent.downloader"));
        defaultApps.put("air.icamspypro", new DefaultApp(1, 1, 111, "air.icamspypro"));
        // Last entry of group (1, 1), rank 112.
        defaultApps.put("com.instantbits.cast.webvideo", new DefaultApp(1, 1, 112, "com.instantbits.cast.webvideo"));
        // Group (1, 2) has only this one entry in this map, at rank 1.
        defaultApps.put("com.google.android.apps.maps", new DefaultApp(1, 2, 1, "com.google.android.apps.maps"));
        // Group (1, 3) starts here. Its ranks skip 2 and 10 and repeat 6, 11 and 14, so compareTo
        // returns 0 between the entries sharing those values.
        defaultApps.put("com.socialnmobile.dictapps.notepad.color.note", new DefaultApp(1, 3, 1, "com.socialnmobile.dictapps.notepad.color.note"));
        defaultApps.put("com.google.android.keep", new DefaultApp(1, 3, 3, "com.google.android.keep"));
        defaultApps.put("com.evernote", new DefaultApp(1, 3, 4, "com.evernote"));
        defaultApps.put("com.microsoft.office.onenote", new DefaultApp(1, 3, 5, "com.microsoft.office.onenote"));
        // Rank 6 here is also passed by the next put, so the two tie.
        defaultApps.put("com.dropbox.android", new DefaultApp(1, 3, 6, "com.dropbox.android"));
        defaultApps.put("com.google.android.apps.inbox", new DefaultApp(1, 3, 6, "com.google.android.apps.inbox"));
        defaultApps.put("net.dinglisch.android.taskerm", new DefaultApp(1, 3, 7, "net.dinglisch.android.taskerm"));
        defaultApps.put("com.digitalchemy.calculator.freedecimal", new DefaultApp(1, 3, 8, "com.digitalchemy.calculator.freedecimal"));
        defaultApps.put("com.coffeebeanventures.easyvoicerecorder", new DefaultApp(1, 3, 9, "com.coffeebeanventures.easyvoicerecorder"));
        // Rank 11 is passed here and by the next put; no entry of this group has rank 10.
        defaultApps.put("com.surpax.ledflashlight.panel", new DefaultApp(1, 3, 11, "com.surpax.ledflashlight.panel"));
        defaultApps.put("com.devuni.flashlight", new DefaultApp(1, 3, 11, "com.devuni.flashlight"));
        defaultApps.put("goldenshorestechnologies.brightestflashlight.free", new DefaultApp(1, 3, 12, "goldenshorestechnologies.brightestflashlight.free"));
        defaultApps.put("com.sydneyapps.remotecontrol", new DefaultApp(1, 3, 13, "com.sydneyapps.remotecontrol"));
        defaultApps.put("me.scan.android.client", new DefaultApp(1, 3, 14, "me.scan.android.client"));
        defaultApps.put("appinventor.ai_progetto2003.SCAN", new DefaultApp(1, 3, 14, "appinventor.ai_progetto2003.SCAN"));
        defaultApps.put("com.google.android.\ud750", new DefaultApp(1, 3, 15, "com.google.android.\ud750"));
        // Group (1, 4) starts here at rank 1 and counts one per put up to 9, skips 10, then
        // continues from 11 to 209.
        defaultApps.put("com.ebay.mobile", new DefaultApp(1, 4, 1, "com.ebay.mobile"));
        // This key is put again near the end of this group with rank 103; put replaces the value,
        // so this rank 2 does not survive in the returned map.
        defaultApps.put("com.mobeam.beepngo", new DefaultApp(1, 4, 2, "com.mobeam.beepngo"));
        defaultApps.put("com.walmart.android", new DefaultApp(1, 4, 3, "com.walmart.android"));
        defaultApps.put("com.whaleshark.retailmenot", new DefaultApp(1, 4, 4, "com.whaleshark.retailmenot"));
        // The same key is put again later in this group with rank 99, and that later put replaces
        // this entry, so the returned map holds this key at 99, not 5.
        defaultApps.put("com.contextlogic.wish", new DefaultApp(1, 4, 5, "com.contextlogic.wish"));
        defaultApps.put("com.contextlogic.mama", new DefaultApp(1, 4, 6, "com.contextlogic.mama"));
        defaultApps.put("com.contextlogic.geek", new DefaultApp(1, 4, 7, "com.contextlogic.geek"));
        defaultApps.put("com.etsy.android", new DefaultApp(1, 4, 8, "com.etsy.android"));
        // This key contains spaces and punctuation, unlike the dotted keys around it; the map
        // stores it verbatim, so a lookup finds it only with the identical string, and
        // getPackageName returns that same string.
        defaultApps.put("Groupon - Daily Deals, Coupons", new DefaultApp(1, 4, 9, "Groupon - Daily Deals, Coupons"));
        // Rank 11 follows rank 9 directly; no entry of group (1, 4) has rank 10.
        defaultApps.put("com.paypal.android.p2pmobile", new DefaultApp(1, 4, 11, "com.paypal.android.p2pmobile"));
        defaultApps.put("com.chase.sig.android", new DefaultApp(1, 4, 12, "com.chase.sig.android"));
        defaultApps.put("com.infonow.bofa", new DefaultApp(1, 4, 13, "com.infonow.bofa"));
        defaultApps.put("com.wf.wellsfargomobile", new DefaultApp(1, 4, 14, "com.wf.wellsfargomobile"));
        defaultApps.put("com.keepsoft.homebuh", new DefaultApp(1, 4, 15, "com.keepsoft.homebuh"));
        defaultApps.put("com.google.android.apps.walletnfcrel", new DefaultApp(1, 4, 16, "com.google.android.apps.walletnfcrel"));
        defaultApps.put("com.americanexpress.android.acctsvcs.us", new DefaultApp(1, 4, 17, "com.americanexpress.android.acctsvcs.us"));
        defaultApps.put("com.capigami.outofmilk.unlocker", new DefaultApp(1, 4, 18, "com.capigami.outofmilk.unlocker"));
        defaultApps.put("com.usablenet.mobile.walgreen", new DefaultApp(1, 4, 19, "com.usablenet.mobile.walgreen"));
        defaultApps.put("com.thefancy.app", new DefaultApp(1, 4, 20, "com.thefancy.app"));
        defaultApps.put("com.target.ui", new DefaultApp(1, 4, 21, "com.target.ui"));
        defaultApps.put("com.buymeapie.bmap.pro", new DefaultApp(1, 4, 22, "com.buymeapie.bmap.pro"));
        defaultApps.put("com.organizy.shopping.list.pro", new DefaultApp(1, 4, 23, "com.organizy.shopping.list.pro"));
        defaultApps.put("com.srowen.bs.android", new DefaultApp(1, 4, 24, "com.srowen.bs.android"));
        defaultApps.put("ria.ua", new DefaultApp(1, 4, 25, "ria.ua"));
        defaultApps.put("com.alibaba.aliexpresshd", new DefaultApp(1, 4, 26, "com.alibaba.aliexpresshd"));
        defaultApps.put("ru.grocerylist.android.widget", new DefaultApp(1, 4, 27, "ru.grocerylist.android.widget"));
        defaultApps.put("ru.chinapricespro", new DefaultApp(1, 4, 28, "ru.chinapricespro"));
        defaultApps.put("ua.avtobazar.android.magazine", new DefaultApp(1, 4, 29, "ua.avtobazar.android.magazine"));
        defaultApps.put("dusshes.cloudyshoppingvip", new DefaultApp(1, 4, 30, "dusshes.cloudyshoppingvip"));
        defaultApps.put("com.google.zxing.client.android", new DefaultApp(1, 4, 31, "com.google.zxing.client.android"));
        // Rank 32 here; from rank 11 onward each rank in this group is one more than the previous
        // put's.
        defaultApps.put("com.flixoft.android.grocerygadget", new DefaultApp(1, 4, 32, "com.flixoft.android.grocerygadget"));
        defaultApps.put("com.rst.mobile", new DefaultApp(1, 4, 33, "com.rst.mobile"));
        defaultApps.put("com.mightypocket.grocery.full", new DefaultApp(1, 4, 34, "com.mightypocket.grocery.full"));
        defaultApps.put("ua.atb.android", new DefaultApp(1, 4, 35, "ua.atb.android"));
        defaultApps.put("de.geomobile.rimarko", new DefaultApp(1, 4, 36, "de.geomobile.rimarko"));
        defaultApps.put("eu.sobtex.shoppinglist", new DefaultApp(1, 4, 37, "eu.sobtex.shoppinglist"));
        defaultApps.put("ua.privatbank.bonusplus", new DefaultApp(1, 4, 38, "ua.privatbank.bonusplus"));
        defaultApps.put("com.rebbix.modnakasta", new DefaultApp(1, 4, 39, "com.rebbix.modnakasta"));
        defaultApps.put("en.seventeentrackerfull", new DefaultApp(1, 4, 40, "en.seventeentrackerfull"));
        defaultApps.put("com.trinetix.eda", new DefaultApp(1, 4, 41, "com.trinetix.eda"));
        defaultApps.put("com.niks.wtb_smart", new DefaultApp(1, 4, 42, "com.niks.wtb_smart"));
        defaultApps.put("air.com.avon.mobile.AvonMobile", new DefaultApp(1, 4, 43, "air.com.avon.mobile.AvonMobile"));
        defaultApps.put("ru.aimlab.app.personal.shoplist", new DefaultApp(1, 4, 44, "ru.aimlab.app.personal.shoplist"));
        defaultApps.put("com.trinetix.foxtrot", new DefaultApp(1, 4, 45, "com.trinetix.foxtrot"));
        defaultApps.put("wilix.exit.gdetoedet_pro", new DefaultApp(1, 4, 46, "wilix.exit.gdetoedet_pro"));
        defaultApps.put("com.a13375347945243aaf3275ce4a.a10458432a", new DefaultApp(1, 4, 47, "com.a13375347945243aaf3275ce4a.a10458432a"));
        defaultApps.put("com.marycastro940.ClassicBoardGames", new DefaultApp(1, 4, 48, "com.marycastro940.ClassicBoardGames"));
        defaultApps.put("com.crysoftdev.fixebay", new DefaultApp(1, 4, 49, "com.crysoftdev.fixebay"));
        defaultApps.put("com.ua.price", new DefaultApp(1, 4, 50, "com.ua.price"));
        defaultApps.put("com.a2923010465071be8fb50939a.a72878940a", new DefaultApp(1, 4, 51, "com.a2923010465071be8fb50939a.a72878940a"));
        defaultApps.put("com.smtmobile.boycottrussia.ukr", new DefaultApp(1, 4, 52, "com.smtmobile.boycottrussia.ukr"));
        defaultApps.put("com.nsdgroup.kishenya", new DefaultApp(1, 4, 53, "com.nsdgroup.kishenya"));
        defaultApps.put("com.rsvsoft.dromviewerpro", new DefaultApp(1, 4, 54, "com.rsvsoft.dromviewerpro"));
        defaultApps.put("com.myibidder.aclient1.pro", new DefaultApp(1, 4, 55, "com.myibidder.aclient1.pro"));
        defaultApps.put("com.itrustore.ratengoods", new DefaultApp(1, 4, 56, "com.itrustore.ratengoods"));
        defaultApps.put("com.moby.hotline", new DefaultApp(1, 4, 57, "com.moby.hotline"));
        defaultApps.put("com.zetriva.drshopperkey", new DefaultApp(1, 4, 58, "com.zetriva.drshopperkey"));
        defaultApps.put("com.app.inventorydroid", new DefaultApp(1, 4, 59, "com.app.inventorydroid"));
        defaultApps.put("com.avtozvukua.phone", new DefaultApp(1, 4, 60, "com.avtozvukua.phone"));
        defaultApps.put("com.headcode.ourgroceries.key", new DefaultApp(1, 4, 61, "com.headcode.ourgroceries.key"));
        // Rank 62 for this entry.
        defaultApps.put("ru.yandex.market", new DefaultApp(1, 4, 62, "ru.yandex.market"));
        defaultApps.put("com.slava.buylist", new DefaultApp(1, 4, 63, "com.slava.buylist"));
        defaultApps.put("com.avito.android", new DefaultApp(1, 4, 64, "com.avito.android"));
        defaultApps.put("com.biggu.shopsavvy", new DefaultApp(1, 4, 65, "com.biggu.shopsavvy"));
        defaultApps.put("com.appnana.android.giftcardrewards", new DefaultApp(1, 4, 66, "com.appnana.android.giftcardrewards"));
        defaultApps.put("com.mamastudio.sushiya.Activity", new DefaultApp(1, 4, 67, "com.mamastudio.sushiya.Activity"));
        defaultApps.put("com.versus", new DefaultApp(1, 4, 68, "com.versus"));
        defaultApps.put("com.buymeapie.bmap", new DefaultApp(1, 4, 69, "com.buymeapie.bmap"));
        defaultApps.put("com.ssai.mysupermarkets", new DefaultApp(1, 4, 70, "com.ssai.mysupermarkets"));
        defaultApps.put("ru.loyaltyplant.partner.mistercat", new DefaultApp(1, 4, 71, "ru.loyaltyplant.partner.mistercat"));
        defaultApps.put("ru.chinaprices", new DefaultApp(1, 4, 72, "ru.chinaprices"));
        defaultApps.put("com.metalsoft.trackchecker_mobile", new DefaultApp(1, 4, 73, "com.metalsoft.trackchecker_mobile"));
        defaultApps.put("com.getjar.rewards", new DefaultApp(1, 4, 74, "com.getjar.rewards"));
        defaultApps.put("com.shopbop.shopbop", new DefaultApp(1, 4, 75, "com.shopbop.shopbop"));
        defaultApps.put("com.lamoda.lite", new DefaultApp(1, 4, 76, "com.lamoda.lite"));
        defaultApps.put("ru.sokolovromann.myshopping", new DefaultApp(1, 4, 77, "ru.sokolovromann.myshopping"));
        defaultApps.put("appinventor.ai_manochread.mno06", new DefaultApp(1, 4, 78, "appinventor.ai_manochread.mno06"));
        defaultApps.put("com.loyaltyplant.partner.casta", new DefaultApp(1, 4, 79, "com.loyaltyplant.partner.casta"));
        defaultApps.put("com.tapcash.tapcash", new DefaultApp(1, 4, 80, "com.tapcash.tapcash"));
        defaultApps.put("com.boycottscanner1", new DefaultApp(1, 4, 81, "com.boycottscanner1"));
        defaultApps.put("ru.loyaltyplant.partner.ilmolino", new DefaultApp(1, 4, 82, "ru.loyaltyplant.partner.ilmolino"));
        defaultApps.put("pl.allegro", new DefaultApp(1, 4, 83, "pl.allegro"));
        defaultApps.put("com.toolbardev.aliexpressd.app", new DefaultApp(1, 4, 84, "com.toolbardev.aliexpressd.app"));
        defaultApps.put("appinventor.ai_manochread.mno18", new DefaultApp(1, 4, 85, "appinventor.ai_manochread.mno18"));
        defaultApps.put("ua.com.coxo.dominos", new DefaultApp(1, 4, 86, "ua.com.coxo.dominos"));
        defaultApps.put("ua.cafe.pizza_and_sushi", new DefaultApp(1, 4, 87, "ua.cafe.pizza_and_sushi"));
        defaultApps.put("at.bluesource.mobilepocket", new DefaultApp(1, 4, 88, "at.bluesource.mobilepocket"));
        defaultApps.put("com.shop.card888pokershop212", new DefaultApp(1, 4, 89, "com.shop.card888pokershop212"));
        defaultApps.put("com.loyaltyplant.partner.skymall", new DefaultApp(1, 4, 90, "com.loyaltyplant.partner.skymall"));
        defaultApps.put("com.asos.app", new DefaultApp(1, 4, 91, "com.asos.app"));
        defaultApps.put("ru.yandex.auto", new DefaultApp(1, 4, 92, "ru.yandex.auto"));
        defaultApps.put("ua.technoportal", new DefaultApp(1, 4, 93, "ua.technoportal"));
        defaultApps.put("com.umojo.irr.android", new DefaultApp(1, 4, 94, "com.umojo.irr.android"));
        defaultApps.put("com.ru.alexdv.shops", new DefaultApp(1, 4, 95, "com.ru.alexdv.shops"));
        defaultApps.put("com.trinetix.velmart", new DefaultApp(1, 4, 96, "com.trinetix.velmart"));
        defaultApps.put("com.conduit.app_76fafdd1bd7b4f328e76ce919f78d70d.app", new DefaultApp(1, 4, 97, "com.conduit.app_76fafdd1bd7b4f328e76ce919f78d70d.app"));
        defaultApps.put("com.htc.mobileshop", new DefaultApp(1, 4, 98, "com.htc.mobileshop"));
        // Repeats a key stored earlier in this group with rank 5; this put replaces that value, so
        // the key ends with rank 99.
        defaultApps.put("com.contextlogic.wish", new DefaultApp(1, 4, 99, "com.contextlogic.wish"));
        defaultApps.put("primerun.primerun.android", new DefaultApp(1, 4, 100, "primerun.primerun.android"));
        defaultApps.put("com.globalbusiness.countrychecker", new DefaultApp(1, 4, 101, "com.globalbusiness.countrychecker"));
        defaultApps.put("appinventor.ai_manochread.mno09", new DefaultApp(1, 4, 102, "appinventor.ai_manochread.mno09"));
        // Repeats a key stored near the start of this group at rank 2; the earlier value is
        // overwritten and this key ends with rank 103.
        defaultApps.put("com.mobeam.beepngo", new DefaultApp(1, 4, 103, "com.mobeam.beepngo"));
        defaultApps.put("de.gavitec.android", new DefaultApp(1, 4, 104, "de.gavitec.android"));
        defaultApps.put("com.leonsoft.giyimtarzikarisik", new DefaultApp(1, 4, 105, "com.leonsoft.giyimtarzikarisik"));
        defaultApps.put("ru.grocerylist.android", new DefaultApp(1, 4, 106, "ru.grocerylist.android"));
        defaultApps.put("cz.aukro", new DefaultApp(1, 4, 107, "cz.aukro"));
        defaultApps.put("net.andromo.dev279237.app348104", new DefaultApp(1, 4, 108, "net.andromo.dev279237.app348104"));
        defaultApps.put("com.Nazya", new DefaultApp(1, 4, 109, "com.Nazya"));
        defaultApps.put("com.oyster.uprom", new DefaultApp(1, 4, 110, "com.oyster.uprom"));
        defaultApps.put("appinventor.ai_manochread.mno12", new DefaultApp(1, 4, 111, "appinventor.ai_manochread.mno12"));
        defaultApps.put("com.mobi.qrok", new DefaultApp(1, 4, 112, "com.mobi.qrok"));
        defaultApps.put("com.doska.tv", new DefaultApp(1, 4, 113, "com.doska.tv"));
        defaultApps.put("com.ontcorp166.scannerqrbarcode", new DefaultApp(1, 4, 114, "com.ontcorp166.scannerqrbarcode"));
        defaultApps.put("com.digicode.yocard", new DefaultApp(1, 4, 115, "com.digicode.yocard"));
        defaultApps.put("com.helena.hairstayle", new DefaultApp(1, 4, 116, "com.helena.hairstayle"));
        defaultApps.put("com.monefy.app.pro", new DefaultApp(1, 4, 117, "com.monefy.app.pro"));
        defaultApps.put("mic.app.gastosdiarios_licencia", new DefaultApp(1, 4, 118, "mic.app.gastosdiarios_licencia"));
        defaultApps.put("ru.publishing1c.minimoney", new DefaultApp(1, 4, 119, "ru.publishing1c.minimoney"));
        defaultApps.put("ru.zenmoney.android", new DefaultApp(1, 4, 120, "ru.zenmoney.android"));
        defaultApps.put("com.konylabs.capitalone", new DefaultApp(1, 4, 121, "com.konylabs.capitalone"));
        // Rank 122 here, in group (1, 4).
        defaultApps.put("com.creditkarma.mobile", new DefaultApp(1, 4, 122, "com.creditkarma.mobile"));
        defaultApps.put("com.onetwoapps.mh", new DefaultApp(1, 4, 123, "com.onetwoapps.mh"));
        defaultApps.put("com.e1c.PersonalFinanceRu", new DefaultApp(1, 4, 124, "com.e1c.PersonalFinanceRu"));
        defaultApps.put("org.krutov.domometer", new DefaultApp(1, 4, 125, "org.krutov.domometer"));
        defaultApps.put("com.moneywiz.androidphone", new DefaultApp(1, 4, 126, "com.moneywiz.androidphone"));
        defaultApps.put("com.geico.mobile", new DefaultApp(1, 4, 127, "com.geico.mobile"));
        defaultApps.put("com.blogspot.arkannsoft.hhbudget", new DefaultApp(1, 4, 128, "com.blogspot.arkannsoft.hhbudget"));
        defaultApps.put("com.westernunion.android.mtapp", new DefaultApp(1, 4, 129, "com.westernunion.android.mtapp"));
        defaultApps.put("com.firstdata.moneynetwork", new DefaultApp(1, 4, 130, "com.firstdata.moneynetwork"));
        defaultApps.put("com.vizi.budget.android_pro", new DefaultApp(1, 4, 131, "com.vizi.budget.android_pro"));
        defaultApps.put("com.usaa.mobile.android.usaa", new DefaultApp(1, 4, 132, "com.usaa.mobile.android.usaa"));
        defaultApps.put("air.com.tornscreen.cfgame01", new DefaultApp(1, 4, 133, "air.com.tornscreen.cfgame01"));
        defaultApps.put("ru.sergpol.currency", new DefaultApp(1, 4, 134, "ru.sergpol.currency"));
        defaultApps.put("com.discoverfinancial.mobile", new DefaultApp(1, 4, 135, "com.discoverfinancial.mobile"));
        defaultApps.put("com.easy.currency.pro", new DefaultApp(1, 4, 136, "com.easy.currency.pro"));
        defaultApps.put("com.venmo", new DefaultApp(1, 4, 137, "com.venmo"));
        defaultApps.put("com.citi.citimobile", new DefaultApp(1, 4, 138, "com.citi.citimobile"));
        defaultApps.put("yo.mobile.meters", new DefaultApp(1, 4, 139, "yo.mobile.meters"));
        defaultApps.put("com.usbank.mobilebanking", new DefaultApp(1, 4, 140, "com.usbank.mobilebanking"));
        defaultApps.put("com.starksoft.balance.pro", new DefaultApp(1, 4, 141, "com.starksoft.balance.pro"));
        defaultApps.put("com.mint", new DefaultApp(1, 4, 142, "com.mint"));
        defaultApps.put("com.anishu.homebudget.full", new DefaultApp(1, 4, 143, "com.anishu.homebudget.full"));
        defaultApps.put("com.block21.mywallet", new DefaultApp(1, 4, 144, "com.block21.mywallet"));
        defaultApps.put("com.yahoo.mobile.client.android.finance", new DefaultApp(1, 4, 145, "com.yahoo.mobile.client.android.finance"));
        defaultApps.put("com.bluebird.mobile", new DefaultApp(1, 4, 146, "com.bluebird.mobile"));
        defaultApps.put("com.aeonapps.debtors", new DefaultApp(1, 4, 147, "com.aeonapps.debtors"));
        defaultApps.put("com.navyfederal.android", new DefaultApp(1, 4, 148, "com.navyfederal.android"));
        defaultApps.put("ru.riseweb.money", new DefaultApp(1, 4, 149, "ru.riseweb.money"));
        defaultApps.put("com.xoom.android.app", new DefaultApp(1, 4, 150, "com.xoom.android.app"));
        defaultApps.put("com.viceholding.forexsignalspro", new DefaultApp(1, 4, 151, "com.viceholding.forexsignalspro"));
        defaultApps.put("ru.arybin.credit.calculator.noads", new DefaultApp(1, 4, 152, "ru.arybin.credit.calculator.noads"));
        defaultApps.put("com.pnc.ecommerce.mobile", new DefaultApp(1, 4, 153, "com.pnc.ecommerce.mobile"));
        defaultApps.put("com.tdbank", new DefaultApp(1, 4, 154, "com.tdbank"));
        defaultApps.put("inesoft.cashorganizerunlocker", new DefaultApp(1, 4, 155, "inesoft.cashorganizerunlocker"));
        defaultApps.put("com.realbyteapps.moneya", new DefaultApp(1, 4, 156, "com.realbyteapps.moneya"));
        defaultApps.put("com.phonevalley.progressive", new DefaultApp(1, 4, 157, "com.phonevalley.progressive"));
        defaultApps.put("com.intuit.mobile.taxcaster", new DefaultApp(1, 4, 158, "com.intuit.mobile.taxcaster"));
        defaultApps.put("mdr.currencypro", new DefaultApp(1, 4, 159, "mdr.currencypro"));
        defaultApps.put("com.brisk.jpay", new DefaultApp(1, 4, 160, "com.brisk.jpay"));
        defaultApps.put("com.dreaktor.planbigcarplus", new DefaultApp(1, 4, 161, "com.dreaktor.planbigcarplus"));
        // Rank 162 for this entry; 47 puts of this group remain.
        defaultApps.put("chri.money.register", new DefaultApp(1, 4, 162, "chri.money.register"));
        defaultApps.put("com.netgate", new DefaultApp(1, 4, 163, "com.netgate"));
        defaultApps.put("com.epapps.myexpenses.v2", new DefaultApp(1, 4, 164, "com.epapps.myexpenses.v2"));
        defaultApps.put("com.fidelity.android", new DefaultApp(1, 4, 165, "com.fidelity.android"));
        defaultApps.put("com.spinne.smsparser.unlocker", new DefaultApp(1, 4, 166, "com.spinne.smsparser.unlocker"));
        defaultApps.put("com.handyapps.tipnsplit", new DefaultApp(1, 4, 167, "com.handyapps.tipnsplit"));
        defaultApps.put("com.semen.simplyeconomy", new DefaultApp(1, 4, 168, "com.semen.simplyeconomy"));
        defaultApps.put("com.barclaycardus", new DefaultApp(1, 4, 169, "com.barclaycardus"));
        defaultApps.put("easy.stock.full", new DefaultApp(1, 4, 170, "easy.stock.full"));
        defaultApps.put("com.serve.mobile", new DefaultApp(1, 4, 171, "com.serve.mobile"));
        defaultApps.put("com.statefarm.pocketagent", new DefaultApp(1, 4, 172, "com.statefarm.pocketagent"));
        defaultApps.put("com.auroom.depositmanagerpro", new DefaultApp(1, 4, 173, "com.auroom.depositmanagerpro"));
        defaultApps.put("com.suntrust.mobilebanking", new DefaultApp(1, 4, 174, "com.suntrust.mobilebanking"));
        defaultApps.put("com.mofix.pro", new DefaultApp(1, 4, 175, "com.mofix.pro"));
        defaultApps.put("com.regions.mobbanking", new DefaultApp(1, 4, 176, "com.regions.mobbanking"));
        defaultApps.put("com.clockru.calculatorvkladovpro", new DefaultApp(1, 4, 177, "com.clockru.calculatorvkladovpro"));
        defaultApps.put("com.dayspringtech.envelopes", new DefaultApp(1, 4, 178, "com.dayspringtech.envelopes"));
        defaultApps.put("com.acty.myfuellog", new DefaultApp(1, 4, 179, "com.acty.myfuellog"));
        defaultApps.put("com.easy.currency.extra.androary", new DefaultApp(1, 4, 180, "com.easy.currency.extra.androary"));
        defaultApps.put("my.wallets", new DefaultApp(1, 4, 181, "my.wallets"));
        defaultApps.put("com.Cluster.svyaznoy", new DefaultApp(1, 4, 182, "com.Cluster.svyaznoy"));
        defaultApps.put("com.bbt.androidapp.activity", new DefaultApp(1, 4, 183, "com.bbt.androidapp.activity"));
        defaultApps.put("com.clairmail.fth", new DefaultApp(1, 4, 184, "com.clairmail.fth"));
        defaultApps.put("com.igor.chebyshevtrendpro", new DefaultApp(1, 4, 185, "com.igor.chebyshevtrendpro"));
        defaultApps.put("com.catamount.pocketmoney", new DefaultApp(1, 4, 186, "com.catamount.pocketmoney"));
        defaultApps.put("com.squareup.cash", new DefaultApp(1, 4, 187, "com.squareup.cash"));
        defaultApps.put("com.ibearsoft.money", new DefaultApp(1, 4, 188, "com.ibearsoft.money"));
        defaultApps.put("com.cardinalcommerce.greendot", new DefaultApp(1, 4, 189, "com.cardinalcommerce.greendot"));
        defaultApps.put("com.billguard.android", new DefaultApp(1, 4, 190, "com.billguard.android"));
        defaultApps.put("hu.ntfi.signalfxpro", new DefaultApp(1, 4, 191, "hu.ntfi.signalfxpro"));
        defaultApps.put("com.mobileinteractive.earcalendar", new DefaultApp(1, 4, 192, "com.mobileinteractive.earcalendar"));
        defaultApps.put("com.HRB.EmeraldCard", new DefaultApp(1, 4, 193, "com.HRB.EmeraldCard"));
        defaultApps.put("com.dreaktor.planbigplus", new DefaultApp(1, 4, 194, "com.dreaktor.planbigplus"));
        defaultApps.put("com.google.android.apps.finance", new DefaultApp(1, 4, 195, "com.google.android.apps.finance"));
        defaultApps.put("com.ally.auto.activity", new DefaultApp(1, 4, 196, "com.ally.auto.activity"));
        defaultApps.put("com.mobileinteractive.ipo_calendar", new DefaultApp(1, 4, 197, "com.mobileinteractive.ipo_calendar"));
        defaultApps.put("forexpro.plus", new DefaultApp(1, 4, 198, "forexpro.plus"));
        defaultApps.put("com.acorns.android", new DefaultApp(1, 4, 199, "com.acorns.android"));
        defaultApps.put("com.etrade.mobilepro.activity", new DefaultApp(1, 4, 200, "com.etrade.mobilepro.activity"));
        defaultApps.put("phoenix.apps.findcoinspremium", new DefaultApp(1, 4, 201, "phoenix.apps.findcoinspremium"));
        defaultApps.put("com.huntington.m", new DefaultApp(1, 4, 202, "com.huntington.m"));
        defaultApps.put("com.andromo.dev246994.app308065", new DefaultApp(1, 4, 203, "com.andromo.dev246994.app308065"));
        defaultApps.put("com.financial.calculator", new DefaultApp(1, 4, 204, "com.financial.calculator"));
        defaultApps.put("com.bps.vatcalculator.full", new DefaultApp(1, 4, 205, "com.bps.vatcalculator.full"));
        defaultApps.put("com.pnc.ecommerce.mobile.vw.android", new DefaultApp(1, 4, 206, "com.pnc.ecommerce.mobile.vw.android"));
        defaultApps.put("de.russcity.setandwin", new DefaultApp(1, 4, 207, "de.russcity.setandwin"));
        defaultApps.put("com.proelliottwave.forextradingtools", new DefaultApp(1, 4, 208, "com.proelliottwave.forextradingtools"));
        // Last entry of group (1, 4), rank 209, the highest rank in the US map.
        defaultApps.put("com.allstate.view", new DefaultApp(1, 4, 209, "com.allstate.view"));
        // Group (2, 1) starts here at rank 1 and counts one per put up to 99, with no gaps or
        // ties.
        defaultApps.put("com.pandora.android", new DefaultApp(2, 1, 1, "com.pandora.android"));
        defaultApps.put("com.spotify.music", new DefaultApp(2, 1, 2, "com.spotify.music"));
        defaultApps.put("com.soundcloud.android", new DefaultApp(2, 1, 3, "com.soundcloud.android"));
        defaultApps.put("com.clearchannel.iheartradio.controller", new DefaultApp(2, 1, 4, "com.clearchannel.iheartradio.controller"));
        defaultApps.put("com.shazam.android", new DefaultApp(2, 1, 5, "com.shazam.android"));
        defaultApps.put("tunein.player", new DefaultApp(2, 1, 6, "tunein.player"));
        defaultApps.put("com.melodis.midomiMusicIdentifier.freemium", new DefaultApp(2, 1, 7, "com.melodis.midomiMusicIdentifier.freemium"));
        defaultApps.put("com.doubleTwist.androidPlayerProKey", new DefaultApp(2, 1, 8, "com.doubleTwist.androidPlayerProKey"));
        defaultApps.put("com.beatsmusic.android.client", new DefaultApp(2, 1, 9, "com.beatsmusic.android.client"));
        defaultApps.put("com.ultimateguitar.tabs", new DefaultApp(2, 1, 10, "com.ultimateguitar.tabs"));
        defaultApps.put("mahmed.net.synctuneswirelesspro", new DefaultApp(2, 1, 11, "mahmed.net.synctuneswirelesspro"));
        defaultApps.put("com.algoriddim.djay", new DefaultApp(2, 1, 12, "com.algoriddim.djay"));
        defaultApps.put("com.jrtstudio.iSyncr", new DefaultApp(2, 1, 13, "com.jrtstudio.iSyncr"));
        defaultApps.put("com.smartandroidapps.equalizer.unlock", new DefaultApp(2, 1, 14, "com.smartandroidapps.equalizer.unlock"));
        defaultApps.put("media.music.musicplayer", new DefaultApp(2, 1, 15, "media.music.musicplayer"));
        defaultApps.put("com.smule.magicpiano", new DefaultApp(2, 1, 16, "com.smule.magicpiano"));
        defaultApps.put("com.jrtstudio.AnotherMusicPlayer.Unlocker", new DefaultApp(2, 1, 17, "com.jrtstudio.AnotherMusicPlayer.Unlocker"));
        defaultApps.put("com.imageline.FLM", new DefaultApp(2, 1, 18, "com.imageline.FLM"));
        defaultApps.put("com.bubblesoft.android.bubbleupnp.unlocker", new DefaultApp(2, 1, 19, "com.bubblesoft.android.bubbleupnp.unlocker"));
        defaultApps.put("my.googlemusic.play", new DefaultApp(2, 1, 20, "my.googlemusic.play"));
        defaultApps.put("hr.podlanica", new DefaultApp(2, 1, 21, "hr.podlanica"));
        defaultApps.put("com.songsterr", new DefaultApp(2, 1, 22, "com.songsterr"));
        defaultApps.put("com.jrtstudio.music", new DefaultApp(2, 1, 23, "com.jrtstudio.music"));
        defaultApps.put("ca.rebootsramblings.musicboss", new DefaultApp(2, 1, 24, "ca.rebootsramblings.musicboss"));
        defaultApps.put("com.tbig.playerpro", new DefaultApp(2, 1, 25, "com.tbig.playerpro"));
        defaultApps.put("com.smule.singandroid", new DefaultApp(2, 1, 26, "com.smule.singandroid"));
        defaultApps.put("com.shazam.encore.android", new DefaultApp(2, 1, 27, "com.shazam.encore.android"));
        defaultApps.put("com.nextradioapp.nextradio", new DefaultApp(2, 1, 28, "com.nextradioapp.nextradio"));
        defaultApps.put("com.desaxedstudios.bassboosterpro", new DefaultApp(2, 1, 29, "com.desaxedstudios.bassboosterpro"));
        defaultApps.put("com.hypem.android", new DefaultApp(2, 1, 30, "com.hypem.android"));
        defaultApps.put("com.andrwq.recorder", new DefaultApp(2, 1, 31, "com.andrwq.recorder"));
        defaultApps.put("radiotime.player", new DefaultApp(2, 1, 32, "radiotime.player"));
        // Rank 33 in group (2, 1).
        defaultApps.put("com.atomic.apps.ringtone.cutter", new DefaultApp(2, 1, 33, "com.atomic.apps.ringtone.cutter"));
        defaultApps.put("com.simplecity.amp_pro", new DefaultApp(2, 1, 34, "com.simplecity.amp_pro"));
        defaultApps.put("com.sony.snei.mu.phone", new DefaultApp(2, 1, 35, "com.sony.snei.mu.phone"));
        defaultApps.put("com.bitcount.cleartune", new DefaultApp(2, 1, 36, "com.bitcount.cleartune"));
        defaultApps.put("com.amazon.mp3", new DefaultApp(2, 1, 37, "com.amazon.mp3"));
        defaultApps.put("com.sirius", new DefaultApp(2, 1, 38, "com.sirius"));
        defaultApps.put("ca.rebootsramblings.musicbossforwear", new DefaultApp(2, 1, 39, "ca.rebootsramblings.musicbossforwear"));
        defaultApps.put("com.extreamsd.aemobile", new DefaultApp(2, 1, 40, "com.extreamsd.aemobile"));
        defaultApps.put("com.musixmatch.android.lyrify", new DefaultApp(2, 1, 41, "com.musixmatch.android.lyrify"));
        defaultApps.put("media.plus.music.musicplayer", new DefaultApp(2, 1, 42, "media.plus.music.musicplayer"));
        defaultApps.put("com.christmasingtonescool", new DefaultApp(2, 1, 43, "com.christmasingtonescool"));
        defaultApps.put("com.jetappfactory.jetaudioplus", new DefaultApp(2, 1, 44, "com.jetappfactory.jetaudioplus"));
        defaultApps.put("com.esymphony.deepbluemusicplayer", new DefaultApp(2, 1, 45, "com.esymphony.deepbluemusicplayer"));
        defaultApps.put("com.bestringtonesapps.freeringtonesforandroid", new DefaultApp(2, 1, 46, "com.bestringtonesapps.freeringtonesforandroid"));
        defaultApps.put("com.woodslink.android.wiredheadphoneroutingfix.pro", new DefaultApp(2, 1, 47, "com.woodslink.android.wiredheadphoneroutingfix.pro"));
        defaultApps.put("airplay.android", new DefaultApp(2, 1, 48, "airplay.android"));
        defaultApps.put("com.madebyappolis.spinrilla", new DefaultApp(2, 1, 49, "com.madebyappolis.spinrilla"));
        defaultApps.put("com.smule.autorap", new DefaultApp(2, 1, 50, "com.smule.autorap"));
        defaultApps.put("com.massimobiolcati.irealb", new DefaultApp(2, 1, 51, "com.massimobiolcati.irealb"));
        defaultApps.put("com.thunkmonkey.mp3mover", new DefaultApp(2, 1, 52, "com.thunkmonkey.mp3mover"));
        defaultApps.put("com.rdio.android.ui", new DefaultApp(2, 1, 53, "com.rdio.android.ui"));
        defaultApps.put("com.gamestar.walkbandprem", new DefaultApp(2, 1, 54, "com.gamestar.walkbandprem"));
        defaultApps.put("com.wMusicParadiseApp", new DefaultApp(2, 1, 55, "com.wMusicParadiseApp"));
        defaultApps.put("com.mad.tihh.mixtapes", new DefaultApp(2, 1, 56, "com.mad.tihh.mixtapes"));
        defaultApps.put("com.arobasmusic.guitarpro", new DefaultApp(2, 1, 57, "com.arobasmusic.guitarpro"));
        defaultApps.put("com.ultimateguitar.tabpro", new DefaultApp(2, 1, 58, "com.ultimateguitar.tabpro"));
        defaultApps.put("com.edjing.edjingdjturntable", new DefaultApp(2, 1, 59, "com.edjing.edjingdjturntable"));
        defaultApps.put("com.JankStudio.Mixtapes", new DefaultApp(2, 1, 60, "com.JankStudio.Mixtapes"));
        defaultApps.put("com.acmeandroid.listen", new DefaultApp(2, 1, 61, "com.acmeandroid.listen"));
        defaultApps.put("com.melodis.midomiMusicIdentifier", new DefaultApp(2, 1, 62, "com.melodis.midomiMusicIdentifier"));
        // Rank 63 here.
        defaultApps.put("media.mp3.mp3player", new DefaultApp(2, 1, 63, "media.mp3.mp3player"));
        defaultApps.put("com.radio.fmradio", new DefaultApp(2, 1, 64, "com.radio.fmradio"));
        defaultApps.put("com.singlecellsoftware.loopstackkey", new DefaultApp(2, 1, 65, "com.singlecellsoftware.loopstackkey"));
        defaultApps.put("com.neutroncode.mp", new DefaultApp(2, 1, 66, "com.neutroncode.mp"));
        defaultApps.put("com.maxmpz.audioplayer", new DefaultApp(2, 1, 67, "com.maxmpz.audioplayer"));
        defaultApps.put("com.singlecellsoftware.caustickey", new DefaultApp(2, 1, 68, "com.singlecellsoftware.caustickey"));
        defaultApps.put("mahmed.net.synctuneswirelessfree", new DefaultApp(2, 1, 69, "mahmed.net.synctuneswirelessfree"));
        defaultApps.put("com.vevo", new DefaultApp(2, 1, 70, "com.vevo"));
        defaultApps.put("com.ventismedia.android.mediamonkeypro", new DefaultApp(2, 1, 71, "com.ventismedia.android.mediamonkeypro"));
        defaultApps.put("com.bestringtonesapps.popularringtones", new DefaultApp(2, 1, 72, "com.bestringtonesapps.popularringtones"));
        defaultApps.put("com.jaytronix.multitracker", new DefaultApp(2, 1, 73, "com.jaytronix.multitracker"));
        defaultApps.put("com.tuneme.pro", new DefaultApp(2, 1, 74, "com.tuneme.pro"));
        defaultApps.put("com.rubycell.pianisthd", new DefaultApp(2, 1, 75, "com.rubycell.pianisthd"));
        defaultApps.put("com.dailyaudiobible.subsplashconsulting.DailyAudioBible", new DefaultApp(2, 1, 76, "com.dailyaudiobible.subsplashconsulting.DailyAudioBible"));
        defaultApps.put("com.appraton.musictube", new DefaultApp(2, 1, 77, "com.appraton.musictube"));
        defaultApps.put("com.affinityblue.tunable", new DefaultApp(2, 1, 78, "com.affinityblue.tunable"));
        defaultApps.put("com.rhapsody", new DefaultApp(2, 1, 79, "com.rhapsody"));
        defaultApps.put("com.muve.android.muvemusic.cricket", new DefaultApp(2, 1, 80, "com.muve.android.muvemusic.cricket"));
        defaultApps.put("com.frozenape.tempo", new DefaultApp(2, 1, 81, "com.frozenape.tempo"));
        defaultApps.put("com.desaxedstudios.bassbooster", new DefaultApp(2, 1, 82, "com.desaxedstudios.bassbooster"));
        defaultApps.put("com.somafm", new DefaultApp(2, 1, 83, "com.somafm"));
        defaultApps.put("com.bandsintown", new DefaultApp(2, 1, 84, "com.bandsintown"));
        defaultApps.put("com.n7mobile.nplayerunlocker", new DefaultApp(2, 1, 85, "com.n7mobile.nplayerunlocker"));
        defaultApps.put("com.dkro.wavplayer", new DefaultApp(2, 1, 86, "com.dkro.wavplayer"));
        defaultApps.put("com.latestringtonescool", new DefaultApp(2, 1, 87, "com.latestringtonescool"));
        defaultApps.put("com.mixvibes.crossdjapp", new DefaultApp(2, 1, 88, "com.mixvibes.crossdjapp"));
        defaultApps.put("com.blureffect.music.downloader", new DefaultApp(2, 1, 89, "com.blureffect.music.downloader"));
        defaultApps.put("cs.example.studiomusic", new DefaultApp(2, 1, 90, "cs.example.studiomusic"));
        defaultApps.put("com.symbolic.pitchlab", new DefaultApp(2, 1, 91, "com.symbolic.pitchlab"));
        defaultApps.put("com.djit.equalizerplusforandroidfree", new DefaultApp(2, 1, 92, "com.djit.equalizerplusforandroidfree"));
        defaultApps.put("no.remoteless.android", new DefaultApp(2, 1, 93, "no.remoteless.android"));
        defaultApps.put("com.beatronik.djstudiodemo", new DefaultApp(2, 1, 94, "com.beatronik.djstudiodemo"));
        defaultApps.put("com.psperl.projectM", new DefaultApp(2, 1, 95, "com.psperl.projectM"));
        defaultApps.put("com.ad60.songza", new DefaultApp(2, 1, 96, "com.ad60.songza"));
        defaultApps.put("com.ninebuzz.jamtracks", new DefaultApp(2, 1, 97, "com.ninebuzz.jamtracks"));
        defaultApps.put("com.TailoredMusic.RainyMood", new DefaultApp(2, 1, 98, "com.TailoredMusic.RainyMood"));
        // Last entry of group (2, 1), rank 99.
        defaultApps.put("com.musicmaniac.music.player", new DefaultApp(2, 1, 99, "com.musicmaniac.music.player"));
        // Group (2, 2) starts here and runs one per put from 1 to 31.
        defaultApps.put("com.UCMobile.intl", new DefaultApp(2, 2, 1, "com.UCMobile.intl"));
        defaultApps.put("com.opera.mini.android", new DefaultApp(2, 2, 2, "com.opera.mini.android"));
        defaultApps.put("com.cloudmosa.puffin", new DefaultApp(2, 2, 3, "com.cloudmosa.puffin"));
        defaultApps.put("com.yandex.browser", new DefaultApp(2, 2, 4, "com.yandex.browser"));
        defaultApps.put("com.ksmobile.cb", new DefaultApp(2, 2, 5, "com.ksmobile.cb"));
        defaultApps.put("com.opera.browser", new DefaultApp(2, 2, 6, "com.opera.browser"));
        defaultApps.put("org.mozilla.firefox", new DefaultApp(2, 2, 7, "org.mozilla.firefox"));
        defaultApps.put("mobi.mgeek.TunnyBrowser", new DefaultApp(2, 2, 8, "mobi.mgeek.TunnyBrowser"));
        defaultApps.put("com.uc.browser.en", new DefaultApp(2, 2, 9, "com.uc.browser.en"));
        defaultApps.put("com.opera.browser.classic", new DefaultApp(2, 2, 10, "com.opera.browser.classic"));
        defaultApps.put("com.uc.browser.hd", new DefaultApp(2, 2, 11, "com.uc.browser.hd"));
        defaultApps.put("com.cloudmosa.puffinFree", new DefaultApp(2, 2, 12, "com.cloudmosa.puffinFree"));
        defaultApps.put("acr.browser.lightning", new DefaultApp(2, 2, 13, "acr.browser.lightning"));
        // Rank 14 for this entry.
        defaultApps.put("com.android.chrome", new DefaultApp(2, 2, 14, "com.android.chrome"));
        defaultApps.put("com.baidu.browser.inter", new DefaultApp(2, 2, 15, "com.baidu.browser.inter"));
        defaultApps.put("com.mx.browser", new DefaultApp(2, 2, 16, "com.mx.browser"));
        defaultApps.put("mobi.browser.flashfox", new DefaultApp(2, 2, 17, "mobi.browser.flashfox"));
        defaultApps.put("com.moblynx.galleryics", new DefaultApp(2, 2, 18, "com.moblynx.galleryics"));
        defaultApps.put("com.opera.browser.beta", new DefaultApp(2, 2, 19, "com.opera.browser.beta"));
        defaultApps.put("com.boatbrowser.free", new DefaultApp(2, 2, 20, "com.boatbrowser.free"));
        defaultApps.put("com.jiubang.browser", new DefaultApp(2, 2, 21, "com.jiubang.browser"));
        defaultApps.put("com.jrummy.root.browser", new DefaultApp(2, 2, 22, "com.jrummy.root.browser"));
        defaultApps.put("org.mozilla.firefox_beta", new DefaultApp(2, 2, 23, "org.mozilla.firefox_beta"));
        defaultApps.put("com.UCMobile", new DefaultApp(2, 2, 24, "com.UCMobile"));
        defaultApps.put("com.mx.browser.tablet", new DefaultApp(2, 2, 25, "com.mx.browser.tablet"));
        defaultApps.put("com.boatbrowser.tablet", new DefaultApp(2, 2, 26, "com.boatbrowser.tablet"));
        defaultApps.put("com.mediafire.android", new DefaultApp(2, 2, 27, "com.mediafire.android"));
        defaultApps.put("jp.ddo.pigsty.HabitBrowser", new DefaultApp(2, 2, 28, "jp.ddo.pigsty.HabitBrowser"));
        defaultApps.put("com.boatgo.browser", new DefaultApp(2, 2, 29, "com.boatgo.browser"));
        defaultApps.put("harley.browsers", new DefaultApp(2, 2, 30, "harley.browsers"));
        // Last entry of group (2, 2), rank 31.
        defaultApps.put("acr.browser.barebones", new DefaultApp(2, 2, 31, "acr.browser.barebones"));
        // Group (2, 3) starts here and runs one per put from 1 to 56.
        defaultApps.put("com.facebook.katana", new DefaultApp(2, 3, 1, "com.facebook.katana"));
        defaultApps.put("com.instagram.android", new DefaultApp(2, 3, 2, "com.instagram.android"));
        defaultApps.put("com.snapchat.android", new DefaultApp(2, 3, 3, "com.snapchat.android"));
        defaultApps.put("com.pinterest", new DefaultApp(2, 3, 4, "com.pinterest"));
        defaultApps.put("com.twitter.android", new DefaultApp(2, 3, 5, "com.twitter.android"));
        defaultApps.put("com.askfm", new DefaultApp(2, 3, 6, "com.askfm"));
        defaultApps.put("com.tinder", new DefaultApp(2, 3, 7, "com.tinder"));
        defaultApps.put("co.vine.android", new DefaultApp(2, 3, 8, "co.vine.android"));
        defaultApps.put("com.tumblr", new DefaultApp(2, 3, 9, "com.tumblr"));
        defaultApps.put("com.teamspeak.ts3client", new DefaultApp(2, 3, 10, "com.teamspeak.ts3client"));
        defaultApps.put("com.linkedin.android", new DefaultApp(2, 3, 11, "com.linkedin.android"));
        defaultApps.put("com.handmark.tweetcaster.premium", new DefaultApp(2, 3, 12, "com.handmark.tweetcaster.premium"));
        defaultApps.put("com.dwdesign.tweetings", new DefaultApp(2, 3, 13, "com.dwdesign.tweetings"));
        defaultApps.put("net.janesoft.janetter.android.pro", new DefaultApp(2, 3, 14, "net.janesoft.janetter.android.pro"));
        defaultApps.put("com.miantan.myoface", new DefaultApp(2, 3, 15, "com.miantan.myoface"));
        defaultApps.put("com.aaplab.android.robird", new DefaultApp(2, 3, 16, "com.aaplab.android.robird"));
        defaultApps.put("com.badoo.mobile", new DefaultApp(2, 3, 17, "com.badoo.mobile"));
        defaultApps.put("app.fastpro.com", new DefaultApp(2, 3, 18, "app.fastpro.com"));
        defaultApps.put("com.fsp.android.friendlocator", new DefaultApp(2, 3, 19, "com.fsp.android.friendlocator"));
        defaultApps.put("com.joelapenna.foursquared", new DefaultApp(2, 3, 20, "com.joelapenna.foursquared"));
        defaultApps.put("app.fastfacebook.com", new DefaultApp(2, 3, 21, "app.fastfacebook.com"));
        defaultApps.put("com.weheartit", new DefaultApp(2, 3, 22, "com.weheartit"));
        defaultApps.put("com.quoord.tapatalkpro.activity", new DefaultApp(2, 3, 23, "com.quoord.tapatalkpro.activity"));
        defaultApps.put("uk.co.senab.blueNotify", new DefaultApp(2, 3, 24, "uk.co.senab.blueNotify"));
        defaultApps.put("com.facebook.pages.app", new DefaultApp(2, 3, 25, "com.facebook.pages.app"));
        defaultApps.put("com.minus.android", new DefaultApp(2, 3, 26, "com.minus.android"));
        defaultApps.put("com.skout.android", new DefaultApp(2, 3, 27, "com.skout.android"));
        defaultApps.put("com.unearby.sayhi", new DefaultApp(2, 3, 28, "com.unearby.sayhi"));
        defaultApps.put("name.pilgr.android.pibalance", new DefaultApp(2, 3, 29, "name.pilgr.android.pibalance"));
        defaultApps.put("hami.nezneika.instavideodownloader", new DefaultApp(2, 3, 30, "hami.nezneika.instavideodownloader"));
        defaultApps.put("com.google.android.apps.blogger", new DefaultApp(2, 3, 31, "com.google.android.apps.blogger"));
        defaultApps.put("com.levelup.touiteur", new DefaultApp(2, 3, 32, "com.levelup.touiteur"));
        // Rank 33 in group (2, 3).
        defaultApps.put("com.pose", new DefaultApp(2, 3, 33, "com.pose"));
        defaultApps.put("com.okcupid.okcupid", new DefaultApp(2, 3, 34, "com.okcupid.okcupid"));
        defaultApps.put("org.wordpress.android", new DefaultApp(2, 3, 35, "org.wordpress.android"));
        defaultApps.put("com.concentriclivers.mms.com.android.mms", new DefaultApp(2, 3, 36, "com.concentriclivers.mms.com.android.mms"));
        defaultApps.put("net.lovoo.android", new DefaultApp(2, 3, 37, "net.lovoo.android"));
        defaultApps.put("me.unfollowers.droid", new DefaultApp(2, 3, 38, "me.unfollowers.droid"));
        defaultApps.put("com.handmark.tweetcaster", new DefaultApp(2, 3, 39, "com.handmark.tweetcaster"));
        defaultApps.put("io.avocado.android", new DefaultApp(2, 3, 40, "io.avocado.android"));
        defaultApps.put("com.justunfollow.android", new DefaultApp(2, 3, 41, "com.justunfollow.android"));
        defaultApps.put("com.glympse.android.glympse", new DefaultApp(2, 3, 42, "com.glympse.android.glympse"));
        defaultApps.put("craven.prog", new DefaultApp(2, 3, 43, "craven.prog"));
        defaultApps.put("sh.whisper", new DefaultApp(2, 3, 44, "sh.whisper"));
        defaultApps.put("com.pof.android", new DefaultApp(2, 3, 45, "com.pof.android"));
        defaultApps.put("com.nhn.android.band", new DefaultApp(2, 3, 46, "com.nhn.android.band"));
        defaultApps.put("com.banjo.android", new DefaultApp(2, 3, 47, "com.banjo.android"));
        defaultApps.put("uk.co.senab.blueNotifyFree", new DefaultApp(2, 3, 48, "uk.co.senab.blueNotifyFree"));
        defaultApps.put("com.innovatty.followersplus", new DefaultApp(2, 3, 49, "com.innovatty.followersplus"));
        defaultApps.put("jp.naver.pick", new DefaultApp(2, 3, 50, "jp.naver.pick"));
        defaultApps.put("com.kakao.story", new DefaultApp(2, 3, 51, "com.kakao.story"));
        defaultApps.put("com.keek", new DefaultApp(2, 3, 52, "com.keek"));
        defaultApps.put("com.hootsuite.droid.full", new DefaultApp(2, 3, 53, "com.hootsuite.droid.full"));
        defaultApps.put("com.meetup", new DefaultApp(2, 3, 54, "com.meetup"));
        defaultApps.put("org.chang.MyDarling", new DefaultApp(2, 3, 55, "org.chang.MyDarling"));
        // Last entry of group (2, 3), rank 56.
        defaultApps.put("com.path", new DefaultApp(2, 3, 56, "com.path"));
        // Group (2, 4) starts here and counts one per put from 1 to 28.
        defaultApps.put("com.facebook.orca", new DefaultApp(2, 4, 1, "com.facebook.orca"));
        defaultApps.put("kik.android", new DefaultApp(2, 4, 2, "kik.android"));
        defaultApps.put("com.skype.raider", new DefaultApp(2, 4, 3, "com.skype.raider"));
        defaultApps.put("com.whatsap", new DefaultApp(2, 4, 4, "com.whatsap"));
        defaultApps.put("com.viber.voip", new DefaultApp(2, 4, 5, "com.viber.voip"));
        defaultApps.put("com.textra", new DefaultApp(2, 4, 6, "com.textra"));
        defaultApps.put("org.telegram.messenger", new DefaultApp(2, 4, 7, "org.telegram.messenger"));
        defaultApps.put("com.sgiggle.production", new DefaultApp(2, 4, 8, "com.sgiggle.production"));
        defaultApps.put("com.oovoo", new DefaultApp(2, 4, 9, "com.oovoo"));
        defaultApps.put("com.gogii.textplus", new DefaultApp(2, 4, 10, "com.gogii.textplus"));
        defaultApps.put("com.pinger.textfree", new DefaultApp(2, 4, 11, "com.pinger.textfree"));
        defaultApps.put("com.enflick.android.TextNow", new DefaultApp(2, 4, 12, "com.enflick.android.TextNow"));
        defaultApps.put("com.gowiper.android", new DefaultApp(2, 4, 13, "com.gowiper.android"));
        // This key is put again two puts later with rank 16, which replaces this value; the
        // returned map holds it at 16, and no entry of group (2, 4) keeps rank 14.
        defaultApps.put("com.tencent.mm", new DefaultApp(2, 4, 14, "com.tencent.mm"));
        // A key with a space, stored verbatim; only the identical string finds it in the map.
        defaultApps.put("Yahoo Messenger", new DefaultApp(2, 4, 15, "Yahoo Messenger"));
        // Replaces the value stored for this key two puts earlier, so it ends with rank 16.
        defaultApps.put("com.tencent.mm", new DefaultApp(2, 4, 16, "com.tencent.mm"));
        defaultApps.put("net.daum.android.air", new DefaultApp(2, 4, 17, "net.daum.android.air"));
        defaultApps.put("com.wonderabbit.couplete", new DefaultApp(2, 4, 18, "com.wonderabbit.couplete"));
        defaultApps.put("com.tencent.mobileqq", new DefaultApp(2, 4, 19, "com.tencent.mobileqq"));
        defaultApps.put("com.tencent.mobileqqi", new DefaultApp(2, 4, 20, "com.tencent.mobileqqi"));
        defaultApps.put("com.ncsoft.android.apps.ncm", new DefaultApp(2, 4, 21, "com.ncsoft.android.apps.ncm"));
        defaultApps.put("com.bbm", new DefaultApp(2, 4, 22, "com.bbm"));
        defaultApps.put("com.briniclemobile.dontalk2", new DefaultApp(2, 4, 23, "com.briniclemobile.dontalk2"));
        defaultApps.put("com.sec.chaton", new DefaultApp(2, 4, 24, "com.sec.chaton"));
        defaultApps.put("ru.mail", new DefaultApp(2, 4, 25, "ru.mail"));
        defaultApps.put("com.beetalk", new DefaultApp(2, 4, 26, "com.beetalk"));
        defaultApps.put("com.bsb.hike", new DefaultApp(2, 4, 27, "com.bsb.hike"));
        // Last put of the US map, rank 28 in group (2, 4).
        defaultApps.put("com.camshare.camfrog.android", new DefaultApp(2, 4, 28, "com.camshare.camfrog.android"));
        // Returns the map the method filled; it has one entry per distinct key, so the keys put
        // more than once leave fewer entries than put calls.
        return defaultApps;
    }

    /**
     * Value object for one catalogue entry: x and y hold the group the builders pass as major and
     * minor, rank is the sole input to compareTo, and packageName repeats the map key. Every field
     * has a public setter, so instances are mutable. Changing rank after an entry sits in a sorted
     * collection such as a TreeSet leaves that collection's order stale, and changing packageName
     * does not move the entry to a new key in any map that holds it.
     */
    public static class DefaultApp implements Comparable<DefaultApp> {
        /**
         * First group level; the KR builder passes its major variable here and the US builder a
         * literal 1 or 2.
         */
        private int x;
        /**
         * Second group level, taken from minor; in both builders its values run from 1 to 4.
         */
        private int y;
        /**
         * Read by compareTo and nothing else in the class. The builders pass values from 0 upward;
         * no range is enforced, and ties are allowed.
         */
        private int rank;
        /**
         * Set to the same string as the map key by both builders, so it lets a DefaultApp report
         * its key without the map.
         */
        private String packageName;
        /**
         * Not set by the constructor, so it is null until setAppData is called; neither builder
         * sets it, so every DefaultApp they return starts with null here.
         */
        private ApplicationData appData;

        /**
         * Stores the four arguments as given, with no checks on null packageName or on the numeric
         * values; appData is left null.
         */
        public DefaultApp(int x, int y, int rank, String packageName) {
            this.x = x;
            this.y = y;
            this.rank = rank;
            this.packageName = packageName;
        }

        public int getX() {
            return x;
        }

        /**
         * Changes only this object's group value; the map holding the object is not touched and
         * keeps the same key.
         */
        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        /**
         * Like setX, it changes only this object, so other entries of the old group are
         * unaffected.
         */
        public void setY(int y) {
            this.y = y;
        }

        public int getRank() {
            return rank;
        }

        /**
         * Changes the value compareTo uses; collections already sorted by it are not re-sorted by
         * this call.
         */
        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Changes only the stored name; a map that holds this object still finds it under the old
         * key.
         */
        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Returns null until setAppData has been called, which neither builder does.
         */
        public ApplicationData getAppData() {
            return appData;
        }

        /**
         * The only way appData gets a value; passing null clears it again.
         */
        public void setAppData(ApplicationData appData) {
            this.appData = appData;
        }

        // Higher rank values sort first.
        @Override
        public int compareTo(DefaultApp another) {
            // Rejects a null argument with a message instead of returning a value, so null entries
            // cannot be sorted among DefaultApp objects; without the check, reading another.rank
            // would throw a NullPointerException with no message.
            if (another == null) {
                throw new NullPointerException("another is null");
            } else {
                // Compares with < and > instead of subtracting, which cannot overflow for any int
                // pair. For ranks 5 and 3, rank < another.rank is false and rank > another.rank is
                // true, so -1 is returned and 5 sorts ahead of 3; equal ranks return 0, and x, y
                // and packageName are never compared.
                return rank < another.rank ? 1 : rank > another.rank ? -1 : 0;
            }
        }
    }
}
