package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import java.util.EnumMap

/**
 * The consent values that the block of setConsent fills (missing from the tree; written from
 * FirebaseAnalyticsKt's calls). They are handed on together as one map.
 */
public class ConsentSettings {

    private val consent: MutableMap<ConsentType, ConsentStatus> = EnumMap(ConsentType::class.java)

    public fun toConsentMap(): Map<ConsentType, ConsentStatus> = consent
}
