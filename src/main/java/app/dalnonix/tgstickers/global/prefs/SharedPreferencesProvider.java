/*
 * Produces encrypted SharedPreferences on demand. On API 23 and up, get() first makes sure an
 * AES-256 GCM key exists in the Android keystore under the default master-key alias, creating it
 * when absent. It then builds a MasterKey that names that key and opens EncryptedSharedPreferences
 * on a fixed file name with it. Each call repeats the keystore check and calls create again.
 */
package app.dalnonix.tgstickers.global.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.inject.Provider;

import kotlin.jvm.internal.DefaultConstructorMarker;

import toothpick.InjectConstructor;

@InjectConstructor
public final class SharedPreferencesProvider implements Provider {

    static {
        new Companion(null);
    }

    @Override
    public Object get() {
        try {
            Context context = this.context;
            MasterKey.Builder builder = new MasterKey.Builder(context);
            MasterKey.KeyScheme scheme = MasterKey.KeyScheme.AES256_GCM;
            if (scheme.ordinal() != 0) {
                throw new IllegalArgumentException("Unsupported scheme: " + scheme);
            }
            MasterKey masterKey;
            if (Build.VERSION.SDK_INT >= 23) {
                // The later checks demand purpose 3, which their message gives as encrypt together
                // with decrypt; the spec also pins GCM, no padding and a 256-bit key, and the
                // checks below reject any spec that differs.
                KeyGenParameterSpec keySpec = (new KeyGenParameterSpec.Builder(MasterKey.DEFAULT_MASTER_KEY_ALIAS, 3)).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).build();

                if (keySpec.getKeySize() != 256) {
                    throw new IllegalArgumentException(new StringBuilder("invalid key size, want 256 bits got ")
                            .append(keySpec.getKeySize()).append(" bits").toString());
                }
                if (!Arrays.equals(keySpec.getBlockModes(), new String[]{"GCM"})) {
                    throw new IllegalArgumentException(new StringBuilder("invalid block mode, want GCM got ")
                            .append(Arrays.toString(keySpec.getBlockModes())).toString());
                }
                if (keySpec.getPurposes() != 3) {
                    throw new IllegalArgumentException(new StringBuilder("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ")
                            .append(keySpec.getPurposes()).toString());
                }
                if (!Arrays.equals(keySpec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                    throw new IllegalArgumentException(new StringBuilder("invalid padding mode, want NoPadding got ")
                            .append(Arrays.toString(keySpec.getEncryptionPaddings())).toString());
                }
                // The spec never asks for user authentication, so this check passes as built.
                if (keySpec.isUserAuthenticationRequired() && keySpec.getUserAuthenticationValidityDurationSeconds() < 1) {
                    throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                }

                String keystoreAlias = keySpec.getKeystoreAlias();
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // AndroidKeyStore has to be loaded, here with null parameters, before
                // containsAlias can be queried.
                keyStore.load((KeyStore.LoadStoreParameter) null);
                // A key is generated only when the alias is missing, so an existing key is kept;
                // replacing it would leave stored values undecryptable.
                if (!keyStore.containsAlias(keystoreAlias)) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(keySpec);
                        keyGenerator.generateKey();
                    } catch (ProviderException e) {
                        // ProviderException is unchecked; wrapping it means keystore generation
                        // failures reach the caller as a GeneralSecurityException.
                        throw new GeneralSecurityException(e.getMessage(), e);
                    }
                }

                // The spec carries the same alias, so the MasterKey refers to the key checked or
                // generated above.
                masterKey = builder.setKeyGenParameterSpec(keySpec).build();
            } else {
                // Below API 23 there is no KeyGenParameterSpec, so only the scheme is passed.
                masterKey = builder.setKeyScheme(scheme).build();
            }

            // Deterministic AES-SIV gives the same ciphertext for the same name, so entries can be
            // looked up; values use randomized AES-GCM. Both keysets are stored in the data file
            // under fixed names; renaming the file or the alias orphans existing data.
            SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(context.getApplicationContext(),
                    "tg-stickers-values", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            return sharedPreferences;
        } catch (Throwable e) {
            // Provider.get declares no checked exceptions, so any failure is passed on through
            // sneakyThrow as the same throwable.
            throw sneakyThrow(e);
        }
    }

    public SharedPreferencesProvider(Context context) {
        this.context = context;
    }


    /**
     * get() uses it for the MasterKey builder and, through getApplicationContext, for the
     * preferences file.
     */
    public final Context context;

    // Rethrows checked keystore and Tink exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
