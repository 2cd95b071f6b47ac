/*
 * Reads installed package version codes and trims listed prefixes from package names. For
 * "com.android.vending", getVersionCode also requests signing certificates. It returns the version
 * negated unless one certificate's hash matches a fixed expected string. Any failure ends in -1.
 */
package app.cache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PackageUtils {
    private static final List ignoredPackagePrefixes = Collections.unmodifiableList(Arrays.asList(
            new String[]{
                    "com.appspot.swisscodemonkeys.",
                    "com.apptornado.",
                    "com.appbrain.",
                    "com.swiss_codemonkeys."}));

    /**
     * Returns the version code for a given package. -1 if not installed.
     */
    public static int getVersionCode(String packageName) {
        PackageInfo packageInfo = null;
        try {
            int flags = 0;
            // Signature data is requested only for this package; other packages use flags 0.
            boolean vending = packageName.equals("com.android.vending");
            if (vending) {
                // API 28 moved signer data to GET_SIGNING_CERTIFICATES and signingInfo, so the
                // flag chosen here and the field read below must agree.
                if (Build.VERSION.SDK_INT < 28) {
                    flags = PackageManager.GET_SIGNATURES;
                } else {
                    flags = PackageManager.GET_SIGNING_CERTIFICATES;
                }
            }
            packageInfo = PackageUtil.getPackageManager().getPackageInfo(packageName, flags);
            if (vending) {
                boolean officialVending = false;
                Signature[] signatures;
                if (Build.VERSION.SDK_INT < 28) {
                    signatures = packageInfo.signatures;
                } else {
                    // With several signers the current APK signers are checked; with one, its
                    // rotation history is checked, so a past certificate can also match.
                    if (packageInfo.signingInfo.hasMultipleSigners()) {
                        signatures = packageInfo.signingInfo.getApkContentsSigners();
                    } else {
                        signatures = packageInfo.signingInfo.getSigningCertificateHistory();
                    }
                }
                // Each certificate is hashed and Base64-encoded, then compared with the fixed
                // string, and the first match ends the loop.
                for (Signature signature : signatures) {
                    if ("zen2II1nK1Sx2swLcCn16w".equals(Base64.encodeToString(
                            Hasher.hash(signature.toByteArray()), 11))) {
                        officialVending = true;
                        break;
                    }
                }
                // A negative version code marks an unverified store package.
                int res = packageInfo.versionCode;
                // e.g. version 8000 returns 8000 when verified and -8000 when not.
                return officialVending ? res : -res;
            }
        } catch (Throwable t) {
            // Any Throwable, including NameNotFoundException for a missing package, falls through
            // to -1.
            t.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return -1;
        }
        return packageInfo.versionCode;
    }

    public static String stripKnownPrefix(String packageName) {
        // The listed prefixes do not overlap, so at most one is removed; a name without one comes
        // back unchanged.
        for (String prefix : (List<String>) ignoredPackagePrefixes) {
            if (packageName.startsWith(prefix)) {
                return packageName.substring(prefix.length());
            }
        }
        return packageName;
    }
}
