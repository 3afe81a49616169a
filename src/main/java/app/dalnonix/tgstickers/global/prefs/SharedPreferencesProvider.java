package app.dalnonix.tgstickers.global.prefs;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import d.t.a.b_2;
import d.t.a.c_2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.inject.Provider;

import kotlin.jvm.internal.DefaultConstructorMarker;

import toothpick.InjectConstructor;

/**
 * Builds encrypted preferences in the "tg-stickers-values" file. Each get() repeats the keystore
 * and keyset setup, but keys are created only on first use.
 */
@InjectConstructor
public final class SharedPreferencesProvider implements Provider {

    static {
        new Companion(null);
    }

    @Override
    public Object get() {
        try {
            Context context = this.context;
            b_2.a builder = new b_2.a(context);
            b_2.b_3 scheme = b_2.b_3.AES256_GCM;
            if (scheme.ordinal() != 0) {
                throw new IllegalArgumentException("Unsupported scheme: " + scheme);
            }
            if (Build.VERSION.SDK_INT >= 23 && builder.b != null) {
                throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
            }
            builder.c = scheme;
            b_2 masterKey;
            if (Build.VERSION.SDK_INT >= 23) {
                if (builder.b == null) {
                    // Default spec: purposes 3 (encrypt | decrypt), GCM, no padding, 256-bit key.
                    // The checks below accept exactly these values.
                    builder.b = (new KeyGenParameterSpec.Builder(builder.a, 3)).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).build();
                }

                KeyGenParameterSpec keySpec = builder.b;
                if (keySpec == null) {
                    throw new NullPointerException("KeyGenParameterSpec was null after build() check");
                }

                int masterKeysState = c_2.a;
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
                // Time-bound authentication is allowed, but a validity below 1 second means
                // per-operation auth, which is rejected.
                if (keySpec.isUserAuthenticationRequired() && keySpec.getUserAuthenticationValidityDurationSeconds() < 1) {
                    throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                }

                String keystoreAlias = keySpec.getKeystoreAlias();
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // AndroidKeyStore must be loaded with null parameters before it can be queried.
                keyStore.load((KeyStore.LoadStoreParameter) null);
                // Generate only when the alias is absent; replacing the key would leave the stored
                // keysets undecryptable.
                if (!keyStore.containsAlias(keystoreAlias)) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(keySpec);
                        keyGenerator.generateKey();
                    } catch (ProviderException e) {
                        // ProviderException is unchecked, so it is rewrapped and key generation
                        // failures surface as GeneralSecurityException.
                        throw new GeneralSecurityException(e.getMessage(), e);
                    }
                }

                String alias = keySpec.getKeystoreAlias();

                masterKey = new b_2(alias, builder.b);
            } else {
                // Below API 23 there is no KeyGenParameterSpec, so only the alias value is passed.
                masterKey = new b_2(builder.a, null);
            }

            // Deterministic AES-SIV gives the same ciphertext for the same name, so entries can be
            // looked up; values use randomized AES-GCM.
            d.t.a.a.c_2 keyScheme = d.t.a.a.c_2.AES256_SIV;
            d.t.a.a.d_2 valueScheme = d.t.a.a.d_2.AES256_GCM;
            String masterKeyAlias = masterKey.a_4;
            // Must run before the keyset builders and getPrimitive, or Tink does not know these
            // templates.
            DeterministicAeadConfig.register();
            AeadConfig.register();
            Context applicationContext = context.getApplicationContext();
            // Both keysets are stored in the data file under fixed names; renaming the file, the
            // names or the alias orphans existing data.
            KeysetHandle keyKeysetHandle = new AndroidKeysetManager.Builder().withKeyTemplate(keyScheme.g)
                    .withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__",
                    "tg-stickers-values").withMasterKeyUri("android-keystore://" + masterKeyAlias).build().getKeysetHandle();
            KeysetHandle valueKeysetHandle = new AndroidKeysetManager.Builder().withKeyTemplate(valueScheme.g)
                    .withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__",
                    "tg-stickers-values").withMasterKeyUri("android-keystore://" + masterKeyAlias).build().getKeysetHandle();
            DeterministicAead keyAead = keyKeysetHandle.getPrimitive(DeterministicAead.class);
            Aead valueAead = valueKeysetHandle.getPrimitive(Aead.class);
            d.t.a.a sharedPreferences = new d.t.a.a("tg-stickers-values", masterKeyAlias,
                    applicationContext.getSharedPreferences("tg-stickers-values", 0), valueAead, keyAead);
            return sharedPreferences;
        } catch (Throwable e) {
            // Provider.get cannot declare checked exceptions, so keystore and Tink failures reach
            // the injector unchanged.
            throw sneakyThrow(e);
        }
    }

    public SharedPreferencesProvider(Context context) {
        this.context = context;
    }


    public final Context context;

    // Rethrows checked keystore and Tink exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
