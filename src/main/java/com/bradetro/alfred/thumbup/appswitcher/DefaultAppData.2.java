package com.bradetro.alfred.thumbup.appswitcher;

import com.quabevik.aqua.launcher.model.ApplicationData;

import java.util.HashMap;
import java.util.Map;

public class DefaultAppData {

    /**
     * Builds a new HashMap on every call, so each caller gets its own mutable map, and changes to
     * it do not reach later calls. Every key is the same string as the packageName given to its
     * entry, so get(key).getPackageName() returns key. Lookups are exact, case-sensitive string
     * matches. HashMap keeps no insertion order, so iterating the map gives neither the listed
     * order nor rank order. Sort the values to get rank order, and sort by x and y as well to keep
     * groups apart, since ranks restart in every group.
     */
    public static Map<String, DefaultApp> getUSDefaultApps() {
        Map<String, DefaultApp> defaultApps = new HashMap<String, DefaultApp>();
        // Arguments are (x, y, rank, packageName), and the map key is repeated as the last
        // argument. Entries are listed by group, x first and then y, with ranks mostly rising
        // inside a group.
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
        // Rank 12 is put before rank 11. Insertion order has no effect, because HashMap does not
        // keep it and sorting uses only the rank field.
        defaultApps.put("com.valvesoftware.android.steam.community", new DefaultApp(1, 1, 12, "com.valvesoftware.android.steam.community"));
        defaultApps.put("com.google.android.youtube", new DefaultApp(1, 1, 11, "com.google.android.youtube"));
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
        defaultApps.put("com.instantbits.cast.webvideo", new DefaultApp(1, 1, 112, "com.instantbits.cast.webvideo"));
        // Group (1, 2) has just this one entry.
        defaultApps.put("com.google.android.apps.maps", new DefaultApp(1, 2, 1, "com.google.android.apps.maps"));
        defaultApps.put("com.socialnmobile.dictapps.notepad.color.note", new DefaultApp(1, 3, 1, "com.socialnmobile.dictapps.notepad.color.note"));
        defaultApps.put("com.google.android.keep", new DefaultApp(1, 3, 3, "com.google.android.keep"));
        defaultApps.put("com.evernote", new DefaultApp(1, 3, 4, "com.evernote"));
        defaultApps.put("com.microsoft.office.onenote", new DefaultApp(1, 3, 5, "com.microsoft.office.onenote"));
        defaultApps.put("com.dropbox.android", new DefaultApp(1, 3, 6, "com.dropbox.android"));
        // This entry shares group (1, 3) and rank 6 with the entry above. compareTo returns 0 for
        // the pair, so their relative order after a stable sort depends on the order they come out
        // of the map.
        defaultApps.put("com.google.android.apps.inbox", new DefaultApp(1, 3, 6, "com.google.android.apps.inbox"));
        defaultApps.put("net.dinglisch.android.taskerm", new DefaultApp(1, 3, 7, "net.dinglisch.android.taskerm"));
        defaultApps.put("com.digitalchemy.calculator.freedecimal", new DefaultApp(1, 3, 8, "com.digitalchemy.calculator.freedecimal"));
        defaultApps.put("com.coffeebeanventures.easyvoicerecorder", new DefaultApp(1, 3, 9, "com.coffeebeanventures.easyvoicerecorder"));
        defaultApps.put("com.surpax.ledflashlight.panel", new DefaultApp(1, 3, 11, "com.surpax.ledflashlight.panel"));
        // This entry shares rank 11 in group (1, 3) with the entry above, so the two compare as
        // equal.
        defaultApps.put("com.devuni.flashlight", new DefaultApp(1, 3, 11, "com.devuni.flashlight"));
        defaultApps.put("goldenshorestechnologies.brightestflashlight.free", new DefaultApp(1, 3, 12, "goldenshorestechnologies.brightestflashlight.free"));
        defaultApps.put("com.sydneyapps.remotecontrol", new DefaultApp(1, 3, 13, "com.sydneyapps.remotecontrol"));
        defaultApps.put("me.scan.android.client", new DefaultApp(1, 3, 14, "me.scan.android.client"));
        // This entry shares rank 14 in group (1, 3) with the entry above, so the two compare as
        // equal.
        defaultApps.put("appinventor.ai_progetto2003.SCAN", new DefaultApp(1, 3, 14, "appinventor.ai_progetto2003.SCAN"));
        defaultApps.put("com.google.android.\ud750", new DefaultApp(1, 3, 15, "com.google.android.\ud750"));
        defaultApps.put("com.ebay.mobile", new DefaultApp(1, 4, 1, "com.ebay.mobile"));
        defaultApps.put("com.mobeam.beepngo", new DefaultApp(1, 4, 2, "com.mobeam.beepngo"));
        defaultApps.put("com.walmart.android", new DefaultApp(1, 4, 3, "com.walmart.android"));
        defaultApps.put("com.whaleshark.retailmenot", new DefaultApp(1, 4, 4, "com.whaleshark.retailmenot"));
        defaultApps.put("com.contextlogic.wish", new DefaultApp(1, 4, 5, "com.contextlogic.wish"));
        defaultApps.put("com.contextlogic.mama", new DefaultApp(1, 4, 6, "com.contextlogic.mama"));
        defaultApps.put("com.contextlogic.geek", new DefaultApp(1, 4, 7, "com.contextlogic.geek"));
        defaultApps.put("com.etsy.android", new DefaultApp(1, 4, 8, "com.etsy.android"));
        defaultApps.put("Groupon - Daily Deals, Coupons", new DefaultApp(1, 4, 9, "Groupon - Daily Deals, Coupons"));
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
        // This key was already put earlier in the shopping block with rank 5. A put with an
        // existing key replaces the stored value, so the map keeps only this entry with rank 99.
        defaultApps.put("com.contextlogic.wish", new DefaultApp(1, 4, 99, "com.contextlogic.wish"));
        defaultApps.put("primerun.primerun.android", new DefaultApp(1, 4, 100, "primerun.primerun.android"));
        defaultApps.put("com.globalbusiness.countrychecker", new DefaultApp(1, 4, 101, "com.globalbusiness.countrychecker"));
        defaultApps.put("appinventor.ai_manochread.mno09", new DefaultApp(1, 4, 102, "appinventor.ai_manochread.mno09"));
        // This key was already put earlier with rank 2. Only this later entry with rank 103 stays
        // in the map.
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
        defaultApps.put("com.allstate.view", new DefaultApp(1, 4, 209, "com.allstate.view"));
        // x changes to 2 here and ranks start again at 1. A rank alone does not say which group an
        // entry belongs to.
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
        defaultApps.put("com.musicmaniac.music.player", new DefaultApp(2, 1, 99, "com.musicmaniac.music.player"));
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
        defaultApps.put("acr.browser.barebones", new DefaultApp(2, 2, 31, "acr.browser.barebones"));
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
        defaultApps.put("com.path", new DefaultApp(2, 3, 56, "com.path"));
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
        defaultApps.put("com.tencent.mm", new DefaultApp(2, 4, 14, "com.tencent.mm"));
        defaultApps.put("Yahoo Messenger", new DefaultApp(2, 4, 15, "Yahoo Messenger"));
        // This key was already put just above with rank 14. This entry replaces it, so the key
        // ends with rank 16 and no entry in group (2, 4) keeps rank 14.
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
        defaultApps.put("com.camshare.camfrog.android", new DefaultApp(2, 4, 28, "com.camshare.camfrog.android"));
        return defaultApps;
    }

    /**
     * One table entry holds a package key, two small ints x and y, a rank, and an ApplicationData
     * attached later. Ordering looks at rank only; x, y, packageName and appData are ignored. Two
     * entries with the same rank therefore compare as 0 even though equals is not overridden and
     * stays identity-based. In a TreeSet or TreeMap the second app with a given rank counts as
     * already present and is dropped. Collections.sort keeps equal ranks in their input order.
     */
    public static class DefaultApp implements Comparable<DefaultApp> {
        /**
         * In the table this is always 1 or 2.
         */
        private int x;
        /**
         * In the table this is always between 1 and 4.
         */
        private int y;
        /**
         * Within each (x, y) group, ranks count up from 1. They are not unique: (1, 3) has two
         * entries each at ranks 6, 11 and 14. They also have gaps: (1, 3) has nothing at ranks 2
         * or 10, and (1, 4) has nothing at rank 10. Across groups, every group starts again at
         * rank 1.
         */
        private int rank;
        private String packageName;
        /**
         * The constructor never sets this field, so it is null for every entry fresh from
         * getUSDefaultApps until setAppData is called.
         */
        private ApplicationData appData;

        /**
         * Values are stored as given, with no range or null checks, so a null packageName is
         * accepted here. appData stays null.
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

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getRank() {
            return rank;
        }

        /**
         * An entry already inside a sorted collection is not moved when its rank changes here, so
         * that collection's order goes stale. Remove the entry, change the rank, then add it back.
         */
        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * This does not re-key any map that holds the entry. The map returned by getUSDefaultApps
         * keeps the old string as the key while getPackageName returns the new one.
         */
        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public ApplicationData getAppData() {
            return appData;
        }

        /**
         * compareTo does not read appData, so setting it never changes an entry's sort position.
         */
        public void setAppData(ApplicationData appData) {
            this.appData = appData;
        }

        // Higher rank values sort first.
        @Override
        public int compareTo(DefaultApp another) {
            // The Comparable contract calls for a NullPointerException on null. It is thrown here
            // with a message before any field of another is read.
            if (another == null) {
                throw new NullPointerException("another is null");
            } else {
                // Explicit comparisons are used instead of another.rank - rank. The subtraction
                // can overflow int: with rank = Integer.MIN_VALUE and another.rank = 1 it wraps to
                // a negative value and gives the wrong sign. Table ranks run from 1 to 209, but
                // setRank accepts any int. The method returns 1 when this rank is lower, so ranks
                // 1, 5, 3 sort to 5, 3, 1.
                return rank < another.rank ? 1 : rank > another.rank ? -1 : 0;
            }
        }
    }
}
