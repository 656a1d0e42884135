/*
 * Simulates the receiving program under Robolectric's shadow package manager, so the API classes
 * under test can find it, send to it and get answers from it. install gives a package a signature
 * decoded from a PEM resource. addShareActivity and addLauncher register activities with intent
 * filters. addStore registers a content provider that keeps each bundle and answers a 1-based id.
 * Tests set these up before sending and then inspect the next started intent. received reads the
 * message back, either from the store by data_id or from the extras, and answer packs a reply into
 * an intent for the sender to handle.
 */
package com.tencent.wework.api;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.util.OpenDataUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Installs the receiving program's packages, activities and store under Robolectric. */
final class ProgramApps {

    /**
     * Resource names are resolved by readCert relative to this class's package; the tests expect
     * the API to accept PROGRAM_CERT and to refuse OTHER_CERT.
     */
    static final String PROGRAM_CERT = "program-cert.pem";
    static final String OTHER_CERT = "other-cert.pem";

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent nextStarted() {
        // Robolectric removes the intent it hands back, so each call yields the next launch; it
        // gives null when nothing was started, which the tests assert.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static ShadowPackageManager pm() {
        return shadowOf(context().getPackageManager());
    }

    /** Installs pkg signed with the certificate in the given PEM resource. */
    static void install(String pkg, String certResource) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 7;
        // One signature, built from the DER bytes of the PEM resource, is what the API compares
        // when it checks the installed package.
        info.signatures = new Signature[] {new Signature(readCert(certResource))};
        pm().installPackage(info);
    }

    /** Adds the API activity: it takes the share action by package and, if scheme is set, on "scheme://jump". */
    static void addShareActivity(String pkg, String scheme) {
        ComponentName component = new ComponentName(pkg, pkg + ".ApiActivity");
        // The activity has to be known to the package manager before intent filters can be added
        // to it.
        pm().addActivityIfNotPresent(component);
        IntentFilter byPackage = new IntentFilter(WWAPIImpl.ACTION_SHARE);
        byPackage.addCategory(Intent.CATEGORY_DEFAULT);
        // This filter has no data, so it matches an intent that names only the package and the
        // share action.
        pm().addIntentFilterForActivity(component, byPackage);
        if (scheme != null) {
            IntentFilter byScheme = new IntentFilter(WWAPIImpl.ACTION_SHARE);
            byScheme.addCategory(Intent.CATEGORY_DEFAULT);
            // This second filter lets an intent whose data uses the scheme resolve to the same
            // activity.
            byScheme.addDataScheme(scheme);
            pm().addIntentFilterForActivity(component, byScheme);
        }
    }

    static void addLauncher(String pkg) {
        ComponentName component = new ComponentName(pkg, pkg + ".LaunchActivity");
        pm().addActivityIfNotPresent(component);
        // MAIN plus LAUNCHER makes this activity the package's launch entry, which openWWApp
        // resolves.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm().addIntentFilterForActivity(component, filter);
    }

    /** Adds pkg's store, the provider OpenDataUtils hands bundles to. */
    static Store addStore(String pkg) {
        ProviderInfo info = new ProviderInfo();
        // The authority must match the one OpenDataUtils builds for pkg, or the sender's call
        // never reaches this provider.
        info.authority = pkg + OpenDataUtils.AUTHORITY_SUFFIX;
        info.packageName = pkg;
        info.name = Store.class.getName();
        pm().addOrUpdateProvider(info);
        // Creating the provider with this info attaches the instance to the authority; it is
        // returned so a test can read the bundles it received.
        return Robolectric.buildContentProvider(Store.class).create(info).get();
    }

    /** What the program reads from a share intent: the stored bundle by data_id, else the extras. */
    static BaseMessage received(Intent intent, Store store) {
        // Ids start at 1, so a missing extra (-1) or 0 falls back to the extras. For example,
        // data_id 1 reads bundles.get(0). A store must be passed whenever data_id is present.
        long dataId = intent.getLongExtra("data_id", -1);
        return BaseMessage.unpack(dataId > 0 ? store.bundles.get((int) dataId - 1) : intent.getExtras());
    }

    /** The answer the program sends back for a message. */
    static Intent answer(BaseMessage resp) {
        return new Intent().putExtras(BaseMessage.pack(resp));
    }

    private static byte[] readCert(String resource) {
        try (InputStream in = ProgramApps.class.getResourceAsStream(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // Drops the BEGIN/END armour lines and all whitespace, leaving only the base64 body
            // for decoding.
            String pem = out.toString("US-ASCII").replaceAll("-----[A-Z ]+-----|\\s", "");
            return Base64.getDecoder().decode(pem);
        } catch (IOException e) {
            // A missing or unreadable resource fails the test at once instead of installing an
            // unsigned package.
            throw new AssertionError(e);
        }
    }

    /** The program's store: keeps each bundle and answers its position as the id. */
    public static class Store extends ContentProvider {
        /**
         * Bundles are kept in arrival order, so a bundle's index is its id minus one.
         */
        final List<Bundle> bundles = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only the add-bundle method stores anything; any other method gets null.
            if (!OpenDataUtils.METHOD_ADD_BUNDLE.equals(method)) {
                return null;
            }
            bundles.add(extras);
            Bundle result = new Bundle();
            // The id is the list size after adding, so the first bundle gets 1 and the second gets
            // 2.
            result.putLong(OpenDataUtils.KEY_DATA_ID, bundles.size());
            return result;
        }

        /**
         * onCreate returns true so the provider counts as started; the CRUD methods are no-ops
         * because only call is used.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ProgramApps() {
    }
}
