/*
 * Maps each Crystal, by its enum ordinal, to string and drawable resource ids and to lists of
 * chakras, elements, planets, intentions, zodiac signs and a number, and maps each CalendarEntry
 * sign to its own resource ids. The lookup methods keep no state, ignore kind, and can be called
 * in any order; each one is a single when expression. The same class also carries several small
 * interface methods for image loading, digests, version selection and value supply. The kind
 * field, fixed at construction, changes only what toString and get return.
 */
package app.model.attributes

import modelloading.ImageSource
import modelloading.ModelLoader
import modelloading.ModelLoaderAdapter
import modelloading.ModelLoaderFactory
import modelloading.Registry
import contextutils.ViewBindingUtils
import suppliers.Describable
import coroutines.CoroutineLauncher
import coroutines.ExceptionHandlerWrapper
import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import functions.Transform
import moduleversions.VersionResolver
import moduleversions.VersionResult
import moduleversions.VersionSource
import digests.DigestUpdater
import typeface.Listener
import typeface.TypefaceCaches
import typeface.TypefaceRequestCache
import typeface.TypefaceScopeHolder
import typeface.ValueProducer
import digestpool.MessageDigestWrapper
import tagging.Tagged
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import util.ValidatorProvider
import dispatchers.DispatcherHolder
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzoq
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt

/**
 * Lookup tables from crystals and zodiac signs to their resources and
 * attributes. Instances also act as small adapters whose behaviour is
 * selected by [kind].
 *
 * Crystal tables are indexed by the crystal's position in [Crystal].
 */
class ZodiacMapper : Transform, VersionResolver, DigestUpdater, ValueProducer, Tagged, ModelLoaderFactory, Describable {

    @JvmField
    val kind: Int

    /**
     * Accepts any Int without a range check, so a kind such as 0, -1 or 100 is stored as given and
     * simply sends toString and get to their fallback branches; no lookup table depends on this
     * value.
     */
    constructor(kind: Int) {
        this.kind = kind
    }


        /** A string resource for a crystal. */
        @StringRes
        fun crystalDescriptionRes(crystal: Crystal): Int = when (crystal.ordinal) {
            // Resolves the id with a flat when on crystal.ordinal, so the lookup allocates nothing
            // and each branch is a constant. Because it keys on the ordinal rather than the entry,
            // the table stays correct only while Crystal keeps its declaration order: inserting or
            // moving an entry shifts every later crystal onto a neighbour's id without any compile
            // error. The ids are raw literals, not R references, so they match only while the
            // app's resource table keeps assigning these same numbers.
            0 -> 2132017220
            1 -> 2132017229
            2 -> 2132017238
            3 -> 2132017247
            4 -> 2132017256
            5 -> 2132017274
            6 -> 2132017287
            7 -> 2132017296
            8 -> 2132017316
            9 -> 2132017340
            10 -> 2132017349
            11 -> 2132017362
            12 -> 2132017386
            13 -> 2132017416
            14 -> 2132017425
            15 -> 2132017434
            16 -> 2132017443
            17 -> 2132017452
            18 -> 2132017461
            19 -> 2132017488
            20 -> 2132017497
            21 -> 2132017506
            22 -> 2132017524
            23 -> 2132017533
            24 -> 2132017567
            25 -> 2132017609
            26 -> 2132017618
            27 -> 2132017644
            28 -> 2132017662
            29 -> 2132017671
            30 -> 2132017680
            31 -> 2132017693
            // Example lookup: a crystal whose ordinal is 32 enters this branch and the method
            // returns 2132017702 with no other work; the same ordinal indexes every other crystal
            // table, so 32 also picks the full seven-chakra list in chakrasFor and all twelve
            // signs in zodiacsFor.
            32 -> 2132017702
            33 -> 2132017784
            34 -> 2132017819
            35 -> 2132017828
            36 -> 2132017850
            37 -> 2132017877
            38 -> 2132017901
            39 -> 2132017914
            40 -> 2132017962
            41 -> 2132017993
            42 -> 2132018007
            43 -> 2132018030
            44 -> 2132018039
            45 -> 2132018085
            46 -> 2132018094
            47 -> 2132018103
            48 -> 2132018125
            49 -> 2132018134
            50 -> 2132018143
            51 -> 2132018154
            52 -> 2132018182
            53 -> 2132018212
            54 -> 2132018221
            55 -> 2132018230
            56 -> 2132018239
            57 -> 2132018261
            58 -> 2132018283
            59 -> 2132018297
            60 -> 2132018345
            61 -> 2132018354
            62 -> 2132018414
            63 -> 2132018426
            64 -> 2132018468
            65 -> 2132018479
            66 -> 2132018488
            67 -> 2132018561
            68 -> 2132018673
            69 -> 2132018707
            70 -> 2132018719
            71 -> 2132018808
            72 -> 2132018817
            73 -> 2132018826
            74 -> 2132018870
            75 -> 2132018910
            76 -> 2132018933
            77 -> 2132018942
            78 -> 2132018963
            79 -> 2132018972
            80 -> 2132019022
            81 -> 2132019040
            82 -> 2132019049
            83 -> 2132019074
            84 -> 2132019108
            85 -> 2132019117
            86 -> 2132019127
            87 -> 2132019168
            88 -> 2132019190
            89 -> 2132019201
            90 -> 2132019223
            91 -> 2132019257
            92 -> 2132019286
            93 -> 2132019297
            94 -> 2132019316
            95 -> 2132019345
            96 -> 2132019364
            97 -> 2132019387
            98 -> 2132019405
            99 -> 2132019434
            // From ordinal 100 onward the ids no longer rise with the ordinal (ordinal 100 gets a
            // lower id than ordinal 99), so no offset or range formula can stand in for these
            // branches; each one has to be kept and edited by hand.
            100 -> 2132017377
            101 -> 2132017398
            102 -> 2132017549
            103 -> 2132017407
            104 -> 2132017479
            105 -> 2132017653
            106 -> 2132017752
            107 -> 2132017764
            108 -> 2132018327
            109 -> 2132018336
            110 -> 2132018403
            111 -> 2132018651
            112 -> 2132018741
            113 -> 2132018750
            114 -> 2132018768
            115 -> 2132018981
            116 -> 2132019210
            117 -> 2132019266
            118 -> 2132019306
            119 -> 2132019335
            120 -> 2132017631
            121 -> 2132017940
            122 -> 2132018609
            123 -> 2132019064
            124 -> 2132019152
            125 -> 2132017600
            126 -> 2132017714
            127 -> 2132018054
            128 -> 2132018203
            129 -> 2132018274
            130 -> 2132018618
            131 -> 2132018732
            132 -> 2132018759
            133 -> 2132018799
            134 -> 2132018892
            135 -> 2132019143
            136 -> 2132019414
            137 -> 2132019425
            138 -> 2132017515
            139 -> 2132018919
            // Ordinal 140 returns one of the smallest ids in the table even though it sits near
            // the end, another sign that position in this list says nothing about the id it holds.
            140 -> 2132017204
            141 -> 2132018063
            142 -> 2132018662
            143 -> 2132018997
            144 -> 2132019031
            145 -> 2132017153
            146 -> 2132017265
            147 -> 2132017307
            148 -> 2132017331
            149 -> 2132017470
            150 -> 2132017773
            151 -> 2132018076
            152 -> 2132018192
            153 -> 2132018879
            154 -> 2132019097
            155 -> 2132017192
            156 -> 2132017558
            157 -> 2132018901
            158 -> 2132018951
            159 -> 2132019276
            160 -> 2132018861
            161 -> 2132019177
            162 -> 2132017863
            // Ordinal 163 is the last one handled and returns 2132017909, the same id that
            // crystalSummaryRes, crystalDetailRes and crystalNotesRes return for it, so all four
            // text slots of that crystal resolve to one resource. Any ordinal not listed,
            // including any past 163, reaches the else branch and throws
            // NoWhenBranchMatchedException, so a new Crystal entry needs a branch here before it
            // is ever looked up.
            163 -> 2132017909
            else -> throw NoWhenBranchMatchedException()
        }

        /** The drawable for a zodiac sign. */
        @DrawableRes
        fun zodiacIconRes(zodiac: CalendarEntry): Int = when (zodiac) {
            // Unlike the crystal tables this when switches on the enum value itself and has no
            // else branch; because it is used as an expression it must cover every CalendarEntry
            // value, so adding a sign fails the build here until a branch is written, and
            // reordering the signs changes nothing.
            CalendarEntry.ARIES -> 2131230941
            CalendarEntry.TAURUS -> 2131231444
            CalendarEntry.GEMINI -> 2131231113
            CalendarEntry.CANCER -> 2131230992
            CalendarEntry.LEO -> 2131231199
            CalendarEntry.VIRGO -> 2131231479
            CalendarEntry.LIBRA -> 2131231204
            CalendarEntry.SCORPIO -> 2131231410
            CalendarEntry.SAGITTARIUS -> 2131231402
            CalendarEntry.CAPRICORN -> 2131230995
            CalendarEntry.AQUARIUS -> 2131230937
            // The twelve branches each return a distinct drawable id. zodiacBackgroundRes and
            // zodiacOutlineIconRes have the same shape with other ids, so a change to the set of
            // signs has to be repeated there and in the two sign string tables, zodiacTitleRes and
            // zodiacNameRes.
            CalendarEntry.PISCES -> 2131231354
        }

        /** A string resource for a crystal. */
        @StringRes
        fun crystalSummaryRes(crystal: Crystal): Int = when (crystal.ordinal) {
            // This table uses the same ordinal coverage as crystalDescriptionRes.
            0 -> 2132017221
            // As in crystalDescriptionRes, the crystal is reduced to its ordinal first; a crystal
            // with no branch throws instead of getting a default id, so callers have no fallback
            // and must not pass entries beyond the listed range.
            1 -> 2132017230
            2 -> 2132017239
            3 -> 2132017248
            4 -> 2132017257
            5 -> 2132017275
            6 -> 2132017288
            7 -> 2132017297
            8 -> 2132017317
            9 -> 2132017341
            10 -> 2132017350
            11 -> 2132017363
            12 -> 2132017387
            13 -> 2132017417
            14 -> 2132017426
            15 -> 2132017435
            16 -> 2132017444
            17 -> 2132017453
            18 -> 2132017462
            19 -> 2132017489
            20 -> 2132017498
            21 -> 2132017507
            22 -> 2132017525
            23 -> 2132017534
            24 -> 2132017568
            25 -> 2132017610
            26 -> 2132017619
            27 -> 2132017645
            28 -> 2132017663
            29 -> 2132017672
            30 -> 2132017681
            31 -> 2132017694
            32 -> 2132017703
            33 -> 2132017785
            34 -> 2132017820
            35 -> 2132017829
            36 -> 2132017851
            37 -> 2132017878
            38 -> 2132017902
            39 -> 2132017915
            40 -> 2132017963
            41 -> 2132017994
            42 -> 2132018008
            43 -> 2132018031
            // Example: ordinal 44 returns 2132018040 here and 2132018039 in crystalDescriptionRes;
            // nothing links the two tables except matching ordinals, so both must be edited
            // together whenever a crystal is added, removed or reordered.
            44 -> 2132018040
            45 -> 2132018086
            46 -> 2132018095
            47 -> 2132018104
            48 -> 2132018126
            49 -> 2132018135
            50 -> 2132018144
            51 -> 2132018155
            52 -> 2132018183
            53 -> 2132018213
            54 -> 2132018222
            55 -> 2132018231
            56 -> 2132018240
            57 -> 2132018262
            58 -> 2132018284
            59 -> 2132018298
            60 -> 2132018346
            61 -> 2132018355
            62 -> 2132018415
            63 -> 2132018427
            64 -> 2132018469
            65 -> 2132018480
            66 -> 2132018489
            67 -> 2132018562
            68 -> 2132018674
            69 -> 2132018708
            70 -> 2132018720
            71 -> 2132018809
            72 -> 2132018818
            73 -> 2132018827
            74 -> 2132018871
            75 -> 2132018911
            76 -> 2132018934
            77 -> 2132018943
            78 -> 2132018964
            79 -> 2132018973
            80 -> 2132019023
            81 -> 2132019041
            82 -> 2132019050
            83 -> 2132019075
            84 -> 2132019109
            85 -> 2132019118
            86 -> 2132019128
            87 -> 2132019169
            88 -> 2132019191
            89 -> 2132019202
            90 -> 2132019224
            91 -> 2132019258
            92 -> 2132019287
            93 -> 2132019298
            94 -> 2132019317
            95 -> 2132019346
            96 -> 2132019365
            97 -> 2132019388
            98 -> 2132019406
            99 -> 2132019435
            // Ordinals 100 to 163 follow the same out-of-order pattern as in
            // crystalDescriptionRes; ordinal 100 maps to 2132017378 here, so a change that
            // renumbers one table's branches has to renumber this one the same way.
            100 -> 2132017378
            101 -> 2132017399
            102 -> 2132017550
            103 -> 2132017408
            104 -> 2132017480
            105 -> 2132017654
            106 -> 2132017753
            107 -> 2132017765
            108 -> 2132018328
            109 -> 2132018337
            110 -> 2132018404
            111 -> 2132018652
            112 -> 2132018742
            113 -> 2132018751
            114 -> 2132018769
            115 -> 2132018982
            116 -> 2132019211
            117 -> 2132019267
            118 -> 2132019307
            119 -> 2132019336
            120 -> 2132017632
            121 -> 2132017941
            122 -> 2132018610
            123 -> 2132019065
            124 -> 2132019153
            125 -> 2132017601
            126 -> 2132017715
            127 -> 2132018055
            128 -> 2132018204
            129 -> 2132018275
            130 -> 2132018619
            131 -> 2132018733
            132 -> 2132018760
            133 -> 2132018800
            134 -> 2132018893
            135 -> 2132019144
            136 -> 2132019415
            137 -> 2132019426
            138 -> 2132017516
            139 -> 2132018920
            140 -> 2132017205
            141 -> 2132018064
            142 -> 2132018663
            143 -> 2132018998
            144 -> 2132019032
            145 -> 2132017154
            146 -> 2132017266
            147 -> 2132017308
            148 -> 2132017332
            149 -> 2132017471
            150 -> 2132017774
            151 -> 2132018077
            152 -> 2132018193
            153 -> 2132018880
            154 -> 2132019098
            155 -> 2132017193
            156 -> 2132017559
            157 -> 2132018902
            158 -> 2132018952
            159 -> 2132019277
            160 -> 2132018862
            161 -> 2132019178
            162 -> 2132017864
            // Ordinal 163 shares its id with the other three per-crystal text tables; ordinals
            // past 163 throw in the else branch, exactly as in crystalDescriptionRes.
            163 -> 2132017909
            else -> throw NoWhenBranchMatchedException()
        }

        /** How many chakras a crystal works with. */
        fun crystalChakraNumber(crystal: Crystal): Int = chakrasFor(crystal).size

        /** The chakras a crystal works with. */
        fun chakrasFor(crystal: Crystal): List<Chakra> {
            // The seven Chakra constants are copied into short locals only to keep the branches
            // compact. Each branch builds its list with listOf on every call, so callers receive a
            // fresh read-only List each time and should not compare results by identity or try to
            // modify them.
            val root = Chakra.ROOT
            val sacral = Chakra.SACRAL
            val solar = Chakra.SOLAR_PLEXUS
            val heart = Chakra.HEART
            val throat = Chakra.THROAT
            val thirdEye = Chakra.THIRD_EYE
            val crown = Chakra.CROWN
            // Every list below is written in root-to-crown order (root, sacral, solar, heart,
            // throat, thirdEye, crown), so a caller that shows the chakras in list order gets them
            // bottom to top; keep that order when editing or adding a branch.
            return when (crystal.ordinal) {
                0 -> listOf(heart, throat)
                1 -> listOf(sacral, solar)
                // Ordinals with equal results are grouped into one branch: 2, 74, 156 and 161 all
                // return [solar], so crystalChakraNumber gives 1 for each. A when takes the first
                // branch whose condition matches, so an ordinal added to a group must not also
                // appear in another branch.
                2, 74, 156, 161 -> listOf(solar)
                3 -> listOf(thirdEye, crown)
                4 -> listOf(solar, crown)
                5 -> listOf(root, thirdEye)
                6, 51 -> listOf(crown)
                7 -> listOf(throat, thirdEye, crown)
                8 -> listOf(thirdEye, crown)
                9, 10, 20, 94 -> listOf(throat)
                // Ordinal 11 lists all seven chakras, the largest result this method can return;
                // crystalChakraNumber gives 7 for it and for every other branch that writes out
                // the full set, such as 31, 32, 39 and 54.
                11 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                12 -> listOf(thirdEye, crown)
                // Thirteen ordinals share the single-chakra [root] result; crystalChakraNumber
                // returns 1 for each of them, for example ordinal 13 or 157.
                13, 14, 15, 43, 44, 48, 83, 84, 105, 106, 111, 152, 157 -> listOf(root)
                // Ordinals 16 to 19, 21 and 22 return equal [throat, thirdEye] lists from separate
                // branches; merging them into one comma-separated condition would not change any
                // result.
                16 -> listOf(throat, thirdEye)
                17 -> listOf(throat, thirdEye)
                18 -> listOf(throat, thirdEye)
                19 -> listOf(throat, thirdEye)
                21 -> listOf(throat, thirdEye)
                22 -> listOf(throat, thirdEye)
                23 -> listOf(root, sacral, crown)
                24 -> listOf(sacral, solar)
                25 -> listOf(root, sacral, solar)
                26 -> listOf(throat, thirdEye, crown)
                27 -> listOf(solar, heart, thirdEye, crown)
                28 -> listOf(root, heart, throat)
                29 -> listOf(solar, heart)
                30 -> listOf(root, sacral, solar, crown)
                31 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                32 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                33 -> listOf(sacral, throat, thirdEye, crown)
                34 -> listOf(root, sacral, solar)
                35 -> listOf(heart, crown)
                36 -> listOf(root, crown)
                37 -> listOf(thirdEye, crown)
                // Thirteen more ordinals return [heart] alone; together with the [root], [solar],
                // [crown], [throat], [thirdEye] and [sacral] groups these make up every
                // single-chakra result.
                38, 42, 45, 46, 47, 50, 53, 65, 78, 95, 97, 114, 126 -> listOf(heart)
                39 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                40 -> listOf(root, sacral)
                41 -> listOf(heart, throat, thirdEye, crown)
                49 -> listOf(thirdEye, crown)
                52, 119 -> listOf(thirdEye)
                54 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                55 -> listOf(throat, thirdEye)
                56 -> listOf(heart, throat, thirdEye, crown)
                57 -> listOf(thirdEye, crown)
                58 -> listOf(heart, thirdEye)
                59 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                60 -> listOf(solar, heart)
                61 -> listOf(heart, crown)
                62 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                63 -> listOf(root, sacral, solar, thirdEye)
                64 -> listOf(sacral, thirdEye, crown)
                66 -> listOf(root, heart)
                67 -> listOf(thirdEye, crown)
                68 -> listOf(sacral, solar)
                69 -> listOf(solar, heart)
                70 -> listOf(root, thirdEye)
                71 -> listOf(solar, heart, thirdEye, crown)
                72 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                73 -> listOf(solar, heart)
                75 -> listOf(root, sacral)
                76 -> listOf(solar, heart)
                77 -> listOf(root, heart)
                79 -> listOf(root, heart)
                80 -> listOf(thirdEye, crown)
                81 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                82 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                85 -> listOf(root, thirdEye)
                86 -> listOf(throat, thirdEye)
                87 -> listOf(thirdEye, crown)
                88 -> listOf(sacral, solar)
                89 -> listOf(sacral)
                90 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                91 -> listOf(root, sacral, solar)
                92 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                93 -> listOf(root, heart)
                96 -> listOf(root, sacral, solar, thirdEye)
                98 -> listOf(root, sacral, solar, thirdEye)
                99 -> listOf(root, sacral, solar)
                100 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                101 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                102 -> listOf(root, sacral, solar)
                103 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                104 -> listOf(thirdEye, crown)
                107 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                108 -> listOf(thirdEye, crown)
                109 -> listOf(root, sacral, solar)
                110 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                112 -> listOf(solar, thirdEye)
                113 -> listOf(solar, heart)
                115 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                116 -> listOf(heart, throat, thirdEye, crown)
                117 -> listOf(root, sacral, solar, heart)
                118 -> listOf(heart, crown)
                120 -> listOf(root, solar, thirdEye, crown)
                121 -> listOf(root, sacral)
                122 -> listOf(root, solar, thirdEye)
                123 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                124 -> listOf(heart, thirdEye, crown)
                125 -> listOf(thirdEye, crown)
                127 -> listOf(solar, crown)
                128 -> listOf(root, heart)
                129 -> listOf(root, sacral, solar, heart)
                130 -> listOf(root, solar, heart, throat)
                131 -> listOf(root, thirdEye)
                132 -> listOf(solar, heart)
                133 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                134 -> listOf(root, sacral)
                135 -> listOf(solar, thirdEye, crown)
                136 -> listOf(root, solar)
                137 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                138 -> listOf(solar, throat, thirdEye)
                139 -> listOf(root, sacral)
                140 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                141 -> listOf(root, sacral, solar)
                142 -> listOf(thirdEye, crown)
                143 -> listOf(root, sacral, solar, heart)
                144 -> listOf(root, sacral, solar)
                145 -> listOf(heart, thirdEye, crown)
                146 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                147 -> listOf(root, sacral, heart)
                148 -> listOf(heart, crown)
                149 -> listOf(throat, thirdEye)
                150 -> listOf(root, sacral, solar)
                151 -> listOf(thirdEye, crown)
                153 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                154 -> listOf(root, thirdEye)
                155 -> listOf(solar, heart)
                158 -> listOf(solar, heart)
                159 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                160 -> listOf(thirdEye, crown)
                162 -> listOf(root, sacral, solar, heart, throat, thirdEye, crown)
                // Ordinal 163 is the only crystal with no chakras: it returns an empty list, so
                // crystalChakraNumber yields 0 and loops over the result simply do nothing.
                // Ordinals not written above, including any past 163, still throw in the else
                // branch.
                163 -> emptyList()
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /** The drawable for a zodiac sign. */
        @DrawableRes
        fun zodiacBackgroundRes(zodiac: CalendarEntry): Int = when (zodiac) {
            // Same exhaustive shape as zodiacIconRes: a sign missing here is a build error rather
            // than a run-time failure. The three sign drawable tables are independent, so a new or
            // replaced artwork id has to be written into the right one of them by hand.
            CalendarEntry.ARIES -> 2131230940
            CalendarEntry.TAURUS -> 2131231443
            CalendarEntry.GEMINI -> 2131231112
            CalendarEntry.CANCER -> 2131230991
            CalendarEntry.LEO -> 2131231198
            CalendarEntry.VIRGO -> 2131231478
            CalendarEntry.LIBRA -> 2131231203
            CalendarEntry.SCORPIO -> 2131231409
            CalendarEntry.SAGITTARIUS -> 2131231401
            CalendarEntry.CAPRICORN -> 2131230994
            CalendarEntry.AQUARIUS -> 2131230936
            CalendarEntry.PISCES -> 2131231353
        }

        /** The classical elements a crystal is associated with. */
        fun elementsFor(crystal: Crystal): List<Element> {
            // As in chakrasFor, the constants live in locals and each branch returns a new
            // read-only list. Whatever order the locals are declared in, every multi-element list
            // below is written in earth, water, fire, air order, so keep that order when editing a
            // branch.
            val water = Element.WATER
            val air = Element.AIR
            val fire = Element.FIRE
            val earth = Element.EARTH
            return when (crystal.ordinal) {
                // Seventeen ordinals share the single-element [water] result. Adding an ordinal to
                // a grouped condition like this is only correct if no other branch already lists
                // it, because the first matching branch wins.
                0, 9, 10, 18, 28, 29, 38, 50, 53, 58, 59, 65, 78, 97, 114, 145, 157 -> listOf(water)
                1 -> listOf(earth, fire)
                // Fourteen ordinals return [fire] alone; ordinal 2, for example, gets one element
                // here, one chakra in chakrasFor and [mars] in planetsFor.
                2, 22, 23, 25, 30, 40, 60, 68, 88, 89, 96, 98, 99, 161 -> listOf(fire)
                3, 6, 7, 12, 16, 26, 27, 35, 37, 41, 51, 52, 54, 55, 67, 80, 86, 87, 116, 118, 119 -> listOf(air)
                4 -> listOf(fire, air)
                5 -> listOf(earth, water)
                8 -> listOf(earth, air)
                // The list of ordinals wraps onto two lines; in all, 39 ordinals return [earth],
                // the largest group in this table, so most earth-only crystals are edited here
                // rather than in a branch of their own.
                11, 14, 15, 34, 42, 43, 47, 48, 63, 66, 69, 70, 71, 73, 75, 79, 81, 82, 83, 84, 85, 93, 95, 102,
                105, 106, 109, 111, 121, 122, 128, 129, 131, 136, 144, 152, 153, 158, 162 -> listOf(earth)
                13 -> listOf(earth, fire)
                17 -> listOf(fire, air)
                // Ordinal 19 lists all four elements, the most this method returns; many later
                // branches, such as 32, 33, 49, 62 and 90, return the same four.
                19 -> listOf(earth, water, fire, air)
                20 -> listOf(water, air)
                21 -> listOf(earth, air)
                24 -> listOf(earth, fire)
                31 -> listOf(fire, air)
                32 -> listOf(earth, water, fire, air)
                33 -> listOf(earth, water, fire, air)
                36 -> listOf(earth, water, air)
                39 -> listOf(earth, water)
                44 -> listOf(earth, fire)
                45 -> listOf(earth, water)
                46 -> listOf(water, fire)
                49 -> listOf(earth, water, fire, air)
                56 -> listOf(water, fire)
                57 -> listOf(earth, air)
                61 -> listOf(water, fire)
                62 -> listOf(earth, water, fire, air)
                64 -> listOf(water, air)
                72 -> listOf(water, fire)
                74 -> listOf(earth, fire)
                76 -> listOf(water, fire)
                77 -> listOf(earth, fire)
                90 -> listOf(earth, water, fire, air)
                91 -> listOf(earth, fire)
                92 -> listOf(earth, water, fire, air)
                94 -> listOf(earth, water, fire, air)
                100 -> listOf(earth, water, fire, air)
                101 -> listOf(fire, air)
                103 -> listOf(earth, water, fire, air)
                104 -> listOf(earth, water)
                107 -> listOf(earth, water, fire, air)
                108 -> listOf(earth, water, fire, air)
                110 -> listOf(earth, fire)
                112 -> listOf(earth, water, fire, air)
                113 -> listOf(earth, water)
                115 -> listOf(earth, water, fire, air)
                117 -> listOf(earth, fire)
                120 -> listOf(fire, air)
                123 -> listOf(earth, water, fire, air)
                124 -> listOf(water, air)
                125 -> listOf(earth, water)
                126 -> listOf(water, fire)
                127 -> listOf(fire, air)
                130 -> listOf(earth, water)
                132 -> listOf(water, fire)
                133 -> listOf(earth, fire)
                134 -> listOf(earth, fire)
                135 -> listOf(water, fire)
                137 -> listOf(fire, air)
                138 -> listOf(earth, fire)
                139 -> listOf(earth, fire)
                // Ordinal 140 is the only branch that writes out exactly three elements without
                // air, so it sits alone rather than in a group.
                140 -> listOf(earth, water, fire)
                141 -> listOf(earth, fire)
                142 -> listOf(water, air)
                143 -> listOf(earth, fire)
                146 -> listOf(earth, water, fire, air)
                147 -> listOf(earth, fire)
                148 -> listOf(earth, water)
                149 -> listOf(water, fire)
                150 -> listOf(earth, fire)
                151 -> listOf(fire, air)
                154 -> listOf(earth, water, fire, air)
                155 -> listOf(fire, air)
                156 -> listOf(fire, air)
                159 -> listOf(earth, water, fire, air)
                160 -> listOf(earth, air)
                // Ordinal 163 returns an empty list here too, as it does in chakrasFor,
                // planetsFor, intentionsFor and zodiacsFor, so any screen that shows these lists
                // for that crystal must cope with an empty result.
                163 -> emptyList()
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /** The drawable for a zodiac sign. */
        @DrawableRes
        fun zodiacOutlineIconRes(zodiac: CalendarEntry): Int = when (zodiac) {
            // Third sign drawable table; like the other two it covers all twelve signs with no
            // else branch, so the compiler enforces completeness and reordering CalendarEntry has
            // no effect on the result.
            CalendarEntry.ARIES -> 2131230942
            CalendarEntry.TAURUS -> 2131231445
            CalendarEntry.GEMINI -> 2131231114
            CalendarEntry.CANCER -> 2131230993
            CalendarEntry.LEO -> 2131231200
            CalendarEntry.VIRGO -> 2131231480
            CalendarEntry.LIBRA -> 2131231205
            CalendarEntry.SCORPIO -> 2131231411
            CalendarEntry.SAGITTARIUS -> 2131231403
            CalendarEntry.CAPRICORN -> 2131230996
            CalendarEntry.AQUARIUS -> 2131230938
            CalendarEntry.PISCES -> 2131231355
        }

        /** A string resource for a crystal. */
        @StringRes
        fun crystalDetailRes(crystal: Crystal): Int = when (crystal.ordinal) {
            // Third per-crystal string table. It must list the same ordinals as
            // crystalDescriptionRes and crystalSummaryRes, since a crystal that resolves in one
            // table but has no branch in another throws when the second table is asked.
            0 -> 2132017223
            1 -> 2132017232
            2 -> 2132017241
            3 -> 2132017250
            4 -> 2132017259
            5 -> 2132017277
            6 -> 2132017290
            7 -> 2132017299
            8 -> 2132017319
            9 -> 2132017343
            10 -> 2132017352
            11 -> 2132017365
            12 -> 2132017389
            13 -> 2132017419
            14 -> 2132017428
            15 -> 2132017437
            16 -> 2132017446
            17 -> 2132017455
            18 -> 2132017464
            19 -> 2132017491
            20 -> 2132017500
            21 -> 2132017509
            22 -> 2132017527
            23 -> 2132017536
            24 -> 2132017570
            25 -> 2132017612
            26 -> 2132017621
            27 -> 2132017647
            28 -> 2132017665
            29 -> 2132017674
            30 -> 2132017683
            31 -> 2132017696
            32 -> 2132017705
            33 -> 2132017787
            34 -> 2132017822
            35 -> 2132017831
            36 -> 2132017853
            37 -> 2132017880
            38 -> 2132017904
            39 -> 2132017917
            40 -> 2132017965
            41 -> 2132017996
            // Example: ordinal 42 returns 2132018010 here, while crystalLabelRes gives 2132018006
            // for the same crystal; each table is read independently, so nothing checks that ids
            // for one crystal stay close together.
            42 -> 2132018010
            43 -> 2132018033
            44 -> 2132018042
            45 -> 2132018088
            46 -> 2132018097
            47 -> 2132018106
            48 -> 2132018128
            49 -> 2132018137
            50 -> 2132018146
            51 -> 2132018157
            52 -> 2132018185
            53 -> 2132018215
            54 -> 2132018224
            55 -> 2132018233
            56 -> 2132018242
            57 -> 2132018264
            58 -> 2132018286
            59 -> 2132018300
            60 -> 2132018348
            61 -> 2132018357
            62 -> 2132018417
            63 -> 2132018429
            64 -> 2132018471
            65 -> 2132018482
            66 -> 2132018491
            67 -> 2132018564
            68 -> 2132018676
            69 -> 2132018710
            70 -> 2132018722
            71 -> 2132018811
            72 -> 2132018820
            73 -> 2132018829
            74 -> 2132018873
            75 -> 2132018913
            76 -> 2132018936
            77 -> 2132018945
            78 -> 2132018966
            79 -> 2132018975
            80 -> 2132019025
            81 -> 2132019043
            82 -> 2132019052
            83 -> 2132019077
            84 -> 2132019111
            85 -> 2132019120
            86 -> 2132019130
            87 -> 2132019171
            88 -> 2132019193
            89 -> 2132019204
            90 -> 2132019226
            91 -> 2132019260
            92 -> 2132019289
            93 -> 2132019300
            94 -> 2132019319
            95 -> 2132019348
            96 -> 2132019367
            97 -> 2132019390
            98 -> 2132019408
            99 -> 2132019437
            // Past ordinal 99 the ids again jump around rather than rising, as in the other string
            // tables, so ordinal 100 here returns 2132017384 and ordinal 101 returns 2132017401.
            100 -> 2132017384
            101 -> 2132017401
            102 -> 2132017552
            103 -> 2132017410
            104 -> 2132017482
            105 -> 2132017656
            106 -> 2132017755
            107 -> 2132017767
            108 -> 2132018330
            109 -> 2132018339
            110 -> 2132018406
            111 -> 2132018654
            112 -> 2132018744
            113 -> 2132018753
            114 -> 2132018771
            115 -> 2132018984
            116 -> 2132019213
            117 -> 2132019269
            118 -> 2132019309
            119 -> 2132019338
            120 -> 2132017634
            121 -> 2132017943
            122 -> 2132018612
            123 -> 2132019067
            124 -> 2132019155
            125 -> 2132017603
            126 -> 2132017717
            127 -> 2132018057
            128 -> 2132018206
            129 -> 2132018277
            130 -> 2132018621
            131 -> 2132018735
            132 -> 2132018762
            133 -> 2132018802
            134 -> 2132018895
            135 -> 2132019146
            136 -> 2132019417
            137 -> 2132019428
            138 -> 2132017518
            139 -> 2132018922
            140 -> 2132017207
            141 -> 2132018066
            142 -> 2132018665
            143 -> 2132019000
            144 -> 2132019034
            145 -> 2132017156
            146 -> 2132017268
            147 -> 2132017310
            148 -> 2132017334
            149 -> 2132017473
            150 -> 2132017776
            151 -> 2132018079
            152 -> 2132018195
            153 -> 2132018882
            154 -> 2132019100
            155 -> 2132017195
            156 -> 2132017561
            157 -> 2132018904
            158 -> 2132018954
            159 -> 2132019279
            160 -> 2132018864
            161 -> 2132019180
            162 -> 2132017866
            // Ordinal 163 ends the table with the id it shares across the four text tables;
            // anything past it throws NoWhenBranchMatchedException.
            163 -> 2132017909
            else -> throw NoWhenBranchMatchedException()
        }

        /** The drawable for a crystal. */
        @DrawableRes
        fun crystalImageRes(crystal: Crystal): Int = when (crystal.ordinal) {
            // Drawable counterpart of the string tables: one image id per ordinal, each a literal
            // checked by @DrawableRes. It follows the same ordinal rules, so an out-of-range
            // crystal throws instead of getting a placeholder image.
            0 -> 2131230919
            1 -> 2131230920
            2 -> 2131230921
            3 -> 2131230922
            4 -> 2131230923
            5 -> 2131230925
            6 -> 2131230926
            7 -> 2131230927
            8 -> 2131230930
            9 -> 2131230934
            10 -> 2131230935
            11 -> 2131230939
            12 -> 2131230946
            13 -> 2131230956
            14 -> 2131230957
            15 -> 2131230958
            16 -> 2131230959
            17 -> 2131230960
            18 -> 2131230961
            19 -> 2131230964
            20 -> 2131230965
            21 -> 2131230966
            22 -> 2131230968
            23 -> 2131230969
            24 -> 2131230983
            25 -> 2131230998
            26 -> 2131230999
            27 -> 2131231004
            28 -> 2131231009
            29 -> 2131231010
            30 -> 2131231011
            31 -> 2131231016
            32 -> 2131231017
            33 -> 2131231053
            34 -> 2131231061
            35 -> 2131231062
            36 -> 2131231063
            37 -> 2131231077
            38 -> 2131231087
            39 -> 2131231088
            40 -> 2131231099
            41 -> 2131231103
            42 -> 2131231106
            43 -> 2131231110
            44 -> 2131231111
            45 -> 2131231120
            46 -> 2131231121
            47 -> 2131231122
            48 -> 2131231135
            49 -> 2131231136
            50 -> 2131231137
            51 -> 2131231141
            52 -> 2131231186
            53 -> 2131231191
            54 -> 2131231192
            55 -> 2131231193
            56 -> 2131231194
            57 -> 2131231197
            58 -> 2131231202
            59 -> 2131231206
            60 -> 2131231227
            61 -> 2131231228
            62 -> 2131231248
            63 -> 2131231249
            64 -> 2131231255
            65 -> 2131231258
            66 -> 2131231259
            67 -> 2131231299
            68 -> 2131231332
            69 -> 2131231343
            70 -> 2131231346
            71 -> 2131231361
            72 -> 2131231362
            73 -> 2131231363
            74 -> 2131231377
            75 -> 2131231385
            76 -> 2131231388
            77 -> 2131231389
            78 -> 2131231394
            79 -> 2131231397
            80 -> 2131231413
            81 -> 2131231415
            82 -> 2131231416
            83 -> 2131231418
            84 -> 2131231421
            85 -> 2131231422
            86 -> 2131231423
            87 -> 2131231435
            88 -> 2131231440
            89 -> 2131231441
            90 -> 2131231446
            91 -> 2131231453
            92 -> 2131231458
            93 -> 2131231462
            94 -> 2131231464
            95 -> 2131231466
            96 -> 2131231475
            97 -> 2131231491
            98 -> 2131231502
            99 -> 2131231505
            // Ordinals 100 onward take ids that no longer rise with the ordinal, so these branches
            // cannot be replaced with range arithmetic; example: ordinal 100 returns 2131230943,
            // lower than ordinal 99's 2131231505.
            100 -> 2131230943
            101 -> 2131230954
            102 -> 2131230971
            103 -> 2131230955
            104 -> 2131230963
            105 -> 2131231008
            106 -> 2131231046
            107 -> 2131231049
            108 -> 2131231225
            109 -> 2131231226
            110 -> 2131231247
            111 -> 2131231330
            112 -> 2131231348
            113 -> 2131231349
            114 -> 2131231351
            115 -> 2131231398
            116 -> 2131231442
            117 -> 2131231454
            118 -> 2131231463
            119 -> 2131231465
            120 -> 2131231003
            121 -> 2131231091
            122 -> 2131231325
            123 -> 2131231417
            124 -> 2131231432
            125 -> 2131230997
            126 -> 2131231018
            127 -> 2131231115
            128 -> 2131231190
            129 -> 2131231201
            130 -> 2131231326
            131 -> 2131231347
            132 -> 2131231350
            133 -> 2131231360
            134 -> 2131231383
            135 -> 2131231431
            136 -> 2131231503
            137 -> 2131231504
            138 -> 2131230967
            139 -> 2131231386
            140 -> 2131230916
            141 -> 2131231116
            142 -> 2131231331
            143 -> 2131231405
            144 -> 2131231414
            // Ordinal 145 returns the lowest image id in the table, again unrelated to its
            // position in the enum.
            145 -> 2131230831
            146 -> 2131230924
            147 -> 2131230929
            148 -> 2131230933
            149 -> 2131230962
            150 -> 2131231050
            151 -> 2131231119
            152 -> 2131231187
            153 -> 2131231380
            154 -> 2131231419
            155 -> 2131230912
            156 -> 2131230972
            157 -> 2131231384
            158 -> 2131231390
            159 -> 2131231455
            160 -> 2131231376
            161 -> 2131231436
            162 -> 2131231074
            // Ordinal 163 gets its own image id here, unlike the text tables where it shares one;
            // past 163 the else branch throws.
            163 -> 2131230913
            else -> throw NoWhenBranchMatchedException()
        }

        /** A string resource for a crystal. */
        @StringRes
        fun crystalNotesRes(crystal: Crystal): Int = when (crystal.ordinal) {
            // Fourth per-crystal string table, built the same way. Example: ordinal 0 returns
            // 2132017224; since every crystal table keys on the same ordinal, the four text ids,
            // label, image and attribute lists for one crystal all come from the branch with that
            // ordinal in each method.
            0 -> 2132017224
            1 -> 2132017233
            2 -> 2132017242
            3 -> 2132017251
            4 -> 2132017260
            5 -> 2132017278
            6 -> 2132017291
            7 -> 2132017300
            8 -> 2132017320
            9 -> 2132017344
            10 -> 2132017353
            11 -> 2132017366
            12 -> 2132017390
            13 -> 2132017420
            14 -> 2132017429
            15 -> 2132017438
            16 -> 2132017447
            17 -> 2132017456
            18 -> 2132017465
            19 -> 2132017492
            20 -> 2132017501
            21 -> 2132017510
            22 -> 2132017528
            23 -> 2132017537
            24 -> 2132017571
            25 -> 2132017613
            26 -> 2132017622
            27 -> 2132017648
            28 -> 2132017666
            29 -> 2132017675
            30 -> 2132017684
            31 -> 2132017697
            32 -> 2132017706
            33 -> 2132017788
            34 -> 2132017823
            35 -> 2132017832
            36 -> 2132017854
            37 -> 2132017881
            38 -> 2132017905
            39 -> 2132017918
            40 -> 2132017966
            41 -> 2132017997
            42 -> 2132018011
            43 -> 2132018034
            44 -> 2132018043
            45 -> 2132018089
            46 -> 2132018098
            47 -> 2132018107
            48 -> 2132018129
            49 -> 2132018138
            50 -> 2132018147
            51 -> 2132018158
            52 -> 2132018186
            53 -> 2132018216
            54 -> 2132018225
            55 -> 2132018234
            56 -> 2132018243
            57 -> 2132018265
            58 -> 2132018287
            59 -> 2132018301
            60 -> 2132018349
            61 -> 2132018358
            62 -> 2132018418
            63 -> 2132018430
            64 -> 2132018472
            65 -> 2132018483
            66 -> 2132018492
            67 -> 2132018565
            68 -> 2132018677
            69 -> 2132018711
            70 -> 2132018723
            71 -> 2132018812
            72 -> 2132018821
            73 -> 2132018830
            74 -> 2132018874
            75 -> 2132018914
            76 -> 2132018937
            77 -> 2132018946
            78 -> 2132018967
            79 -> 2132018976
            80 -> 2132019026
            81 -> 2132019044
            82 -> 2132019053
            83 -> 2132019078
            84 -> 2132019112
            85 -> 2132019121
            86 -> 2132019131
            87 -> 2132019172
            88 -> 2132019194
            89 -> 2132019205
            90 -> 2132019227
            91 -> 2132019261
            92 -> 2132019290
            93 -> 2132019301
            94 -> 2132019320
            95 -> 2132019349
            96 -> 2132019368
            97 -> 2132019391
            98 -> 2132019409
            99 -> 2132019438
            // Ordinal 100 maps to 2132017380 here; the order of these branches must mirror the
            // other per-crystal tables or a crystal's notes will show for its neighbour.
            100 -> 2132017380
            101 -> 2132017402
            102 -> 2132017553
            103 -> 2132017411
            104 -> 2132017483
            105 -> 2132017657
            106 -> 2132017756
            107 -> 2132017768
            108 -> 2132018331
            109 -> 2132018340
            110 -> 2132018407
            111 -> 2132018655
            112 -> 2132018745
            113 -> 2132018754
            114 -> 2132018772
            115 -> 2132018985
            116 -> 2132019214
            117 -> 2132019270
            118 -> 2132019310
            119 -> 2132019339
            120 -> 2132017635
            121 -> 2132017944
            122 -> 2132018613
            123 -> 2132019068
            124 -> 2132019156
            125 -> 2132017604
            126 -> 2132017718
            127 -> 2132018058
            128 -> 2132018207
            129 -> 2132018278
            130 -> 2132018622
            131 -> 2132018736
            132 -> 2132018763
            133 -> 2132018803
            134 -> 2132018896
            135 -> 2132019147
            136 -> 2132019418
            137 -> 2132019429
            138 -> 2132017519
            139 -> 2132018923
            140 -> 2132017208
            141 -> 2132018067
            142 -> 2132018666
            143 -> 2132019001
            144 -> 2132019035
            145 -> 2132017157
            146 -> 2132017269
            147 -> 2132017311
            148 -> 2132017335
            149 -> 2132017474
            150 -> 2132017777
            151 -> 2132018080
            152 -> 2132018196
            153 -> 2132018883
            154 -> 2132019101
            155 -> 2132017196
            156 -> 2132017562
            157 -> 2132018905
            158 -> 2132018955
            159 -> 2132019280
            160 -> 2132018865
            161 -> 2132019181
            162 -> 2132017867
            // Ordinal 163 returns the shared id again; the else branch throws for anything beyond
            // it.
            163 -> 2132017909
            else -> throw NoWhenBranchMatchedException()
        }

        /** A string resource for a zodiac sign. */
        @StringRes
        fun zodiacTitleRes(zodiac: CalendarEntry): Int = when (zodiac) {
            // String table for signs, exhaustive like the drawable tables. Its ids are not in the
            // enum's order: ARIES gets 2132018436 while AQUARIUS gets a lower 2132018435, so an id
            // cannot be computed from the sign's position and each branch must be kept as written.
            CalendarEntry.ARIES -> 2132018436
            CalendarEntry.TAURUS -> 2132018445
            CalendarEntry.GEMINI -> 2132018439
            CalendarEntry.CANCER -> 2132018437
            CalendarEntry.LEO -> 2132018440
            CalendarEntry.VIRGO -> 2132018446
            CalendarEntry.LIBRA -> 2132018441
            CalendarEntry.SCORPIO -> 2132018444
            CalendarEntry.SAGITTARIUS -> 2132018443
            CalendarEntry.CAPRICORN -> 2132018438
            CalendarEntry.AQUARIUS -> 2132018435
            CalendarEntry.PISCES -> 2132018442
        }

        /** The display label for a crystal. */
        @StringRes
        fun crystalLabelRes(crystal: Crystal): Int = when (crystal.ordinal) {
            // Display-label table; for ordinal 0 it returns 2132017219. It has to carry the same
            // ordinals as the other crystal tables, since a missing branch throws when the label
            // is requested.
            0 -> 2132017219
            1 -> 2132017228
            2 -> 2132017237
            3 -> 2132017246
            4 -> 2132017255
            5 -> 2132017273
            6 -> 2132017286
            7 -> 2132017295
            8 -> 2132017315
            9 -> 2132017339
            10 -> 2132017348
            11 -> 2132017361
            12 -> 2132017385
            13 -> 2132017415
            14 -> 2132017424
            15 -> 2132017433
            16 -> 2132017442
            17 -> 2132017451
            18 -> 2132017460
            19 -> 2132017487
            20 -> 2132017496
            21 -> 2132017505
            22 -> 2132017523
            23 -> 2132017532
            24 -> 2132017566
            25 -> 2132017608
            26 -> 2132017617
            27 -> 2132017643
            28 -> 2132017661
            29 -> 2132017670
            30 -> 2132017679
            31 -> 2132017692
            32 -> 2132017701
            33 -> 2132017783
            34 -> 2132017818
            35 -> 2132017827
            36 -> 2132017849
            37 -> 2132017876
            38 -> 2132017900
            39 -> 2132017913
            40 -> 2132017961
            41 -> 2132017992
            42 -> 2132018006
            43 -> 2132018029
            44 -> 2132018038
            45 -> 2132018084
            46 -> 2132018093
            47 -> 2132018102
            48 -> 2132018124
            49 -> 2132018133
            50 -> 2132018142
            51 -> 2132018153
            52 -> 2132018181
            53 -> 2132018211
            54 -> 2132018220
            55 -> 2132018229
            56 -> 2132018238
            57 -> 2132018260
            58 -> 2132018282
            59 -> 2132018296
            60 -> 2132018344
            61 -> 2132018353
            62 -> 2132018413
            63 -> 2132018425
            64 -> 2132018467
            65 -> 2132018478
            66 -> 2132018487
            67 -> 2132018560
            68 -> 2132018672
            69 -> 2132018706
            70 -> 2132018718
            71 -> 2132018807
            72 -> 2132018816
            73 -> 2132018825
            74 -> 2132018869
            75 -> 2132018909
            76 -> 2132018932
            77 -> 2132018941
            78 -> 2132018962
            79 -> 2132018971
            80 -> 2132019021
            81 -> 2132019039
            82 -> 2132019048
            83 -> 2132019073
            84 -> 2132019107
            85 -> 2132019116
            86 -> 2132019126
            87 -> 2132019167
            88 -> 2132019189
            89 -> 2132019200
            90 -> 2132019222
            91 -> 2132019256
            92 -> 2132019285
            93 -> 2132019296
            94 -> 2132019315
            95 -> 2132019344
            96 -> 2132019363
            97 -> 2132019386
            98 -> 2132019404
            99 -> 2132019433
            100 -> 2132017376
            101 -> 2132017397
            102 -> 2132017548
            103 -> 2132017406
            104 -> 2132017478
            105 -> 2132017652
            106 -> 2132017751
            107 -> 2132017763
            108 -> 2132018326
            109 -> 2132018335
            110 -> 2132018402
            111 -> 2132018650
            112 -> 2132018740
            113 -> 2132018749
            114 -> 2132018767
            115 -> 2132018980
            116 -> 2132019209
            117 -> 2132019265
            118 -> 2132019305
            119 -> 2132019334
            120 -> 2132017630
            121 -> 2132017939
            122 -> 2132018608
            123 -> 2132019063
            124 -> 2132019151
            125 -> 2132017599
            126 -> 2132017713
            127 -> 2132018053
            128 -> 2132018202
            129 -> 2132018273
            130 -> 2132018617
            131 -> 2132018731
            132 -> 2132018758
            133 -> 2132018798
            134 -> 2132018891
            135 -> 2132019142
            136 -> 2132019413
            137 -> 2132019424
            138 -> 2132017514
            139 -> 2132018918
            140 -> 2132017203
            141 -> 2132018062
            142 -> 2132018661
            143 -> 2132018996
            144 -> 2132019030
            145 -> 2132017152
            146 -> 2132017264
            147 -> 2132017306
            148 -> 2132017330
            149 -> 2132017469
            150 -> 2132017772
            151 -> 2132018075
            152 -> 2132018191
            153 -> 2132018878
            154 -> 2132019096
            155 -> 2132017191
            156 -> 2132017557
            157 -> 2132018900
            158 -> 2132018950
            159 -> 2132019275
            160 -> 2132018860
            161 -> 2132019176
            162 -> 2132017862
            // Ordinal 163 returns 2132018681, a different id from the one its four text tables
            // share, so its label resource is separate from its body text.
            163 -> 2132018681
            else -> throw NoWhenBranchMatchedException()
        }

        /** The number associated with a crystal, or null when it has none. */
        fun numberFor(crystal: Crystal): Int? = when (crystal.ordinal) {
            // The return type is Int?: most ordinals map to a value from 1 to 9, some to 11, 22,
            // 33, 55, 66 or 77, and ordinals 56, 93 and 163 return null, which callers must test
            // for before using the result as a number. Example: ordinal 0 enters this branch and
            // returns 5.
            0, 20, 25, 28, 63, 68, 73, 99, 104, 140 -> 5
            1, 3, 13, 17, 22, 23, 29, 46, 49, 55, 65, 74, 79, 87, 108, 141, 143, 159, 162 -> 3
            2, 21, 30, 33, 47, 50, 54, 69, 72, 75, 84, 103, 111, 113, 115, 121, 137, 147 -> 6
            4, 8, 9, 14, 15, 16, 18, 19, 35, 37, 64, 76, 83, 86, 91, 92, 105, 107, 109, 129, 144, 157, 158 -> 4
            5, 11, 34, 40, 42, 48, 60, 77, 90, 95, 96, 112, 118, 120, 125, 151, 160 -> 9
            // Ordinal 6 alone returns 66; like 38 and 70 it is a single-ordinal branch, so giving
            // another crystal the same number means adding its ordinal to this condition rather
            // than writing a new branch.
            6 -> 66
            7, 10, 12, 24, 36, 66, 67, 88, 94, 102, 106, 126, 128, 133, 153 -> 1
            26, 58, 80, 82, 85, 122, 130, 131, 132, 134, 135, 136, 138, 148, 152, 155 -> 8
            27, 32, 41, 45, 52, 53, 57, 71, 78, 81, 89, 98, 114, 117, 123, 145, 146, 149, 161 -> 7
            31, 59, 61, 100, 127, 150, 154 -> 11
            38 -> 55
            39, 44, 51, 62, 97, 101, 110, 116 -> 2
            43, 139 -> 22
            // These three ordinals are valid crystals with no number and return null; that differs
            // from an unlisted ordinal, which throws in the else branch instead of returning a
            // value.
            56, 93, 163 -> null
            70 -> 77
            // Four ordinals return 33; combined with the 11, 22, 55, 66 and 77 branches these are
            // the only results above 9.
            119, 124, 142, 156 -> 33
            else -> throw NoWhenBranchMatchedException()
        }

        /** The planets a crystal is associated with. */
        fun planetsFor(crystal: Crystal): List<Planet> {
            // Eleven Planet constants are copied into locals and each branch builds a new
            // read-only list. Unlike the chakra and element tables, the order inside a list is not
            // fixed: ordinal 159 lists moon before sun while 32 starts with sun, so callers
            // needing a stable order must sort.
            val uranus = Planet.URANUS
            val saturn = Planet.SATURN
            val mercury = Planet.MERCURY
            val pluto = Planet.PLUTO
            val moon = Planet.MOON
            val mars = Planet.MARS
            val jupiter = Planet.JUPITER
            val sun = Planet.SUN
            val neptune = Planet.NEPTUNE
            val venus = Planet.VENUS
            val earth = Planet.EARTH
            return when (crystal.ordinal) {
                // Six ordinals map to [mercury] alone; grouped conditions like this one must stay
                // free of ordinals used elsewhere, since only the first matching branch runs.
                0, 17, 22, 23, 28, 41 -> listOf(mercury)
                1, 24, 30, 68, 74, 88, 91, 115, 120, 127 -> listOf(sun)
                2, 15, 44, 48, 79, 89, 96, 98, 156 -> listOf(mars)
                3 -> listOf(jupiter, neptune)
                4, 7, 67, 118 -> listOf(uranus)
                // The list of ordinals wraps onto two lines; in all, 34 ordinals return [earth],
                // the largest group in this table.
                5, 11, 14, 34, 36, 57, 63, 66, 70, 71, 81, 82, 83, 90, 92, 93, 102, 105, 109, 110, 113, 117, 121,
                122, 125, 128, 130, 131, 133, 136, 146, 150, 158, 162 -> listOf(earth)
                6, 8, 9, 18, 31, 64, 80, 86, 142 -> listOf(moon)
                10, 16, 35, 52, 56, 94 -> listOf(neptune)
                12 -> listOf(jupiter, uranus)
                13, 59, 85, 95, 101, 140 -> listOf(pluto)
                // Ordinals 19 and 20 return equal lists from separate branches; combining them
                // would leave results unchanged.
                19 -> listOf(mercury, neptune)
                20 -> listOf(mercury, neptune)
                21, 37, 43, 51, 84, 111 -> listOf(saturn)
                25 -> listOf(sun, mars)
                26 -> listOf(venus, neptune)
                27 -> listOf(jupiter, pluto)
                29 -> listOf(venus, earth)
                // Ordinal 32 lists all eleven constants, so a result can hold up to eleven
                // planets; ordinals 49, 62, 100 and 123 write out the same full list.
                32 -> listOf(sun, moon, mercury, venus, earth, mars, jupiter, saturn, uranus, neptune, pluto)
                33, 39, 45 -> listOf(jupiter)
                // Nine ordinals return [venus] alone; ordinal 38, for example, also returns
                // [heart] in chakrasFor and [water] in elementsFor.
                38, 53, 61, 76, 78, 97, 106, 114, 132 -> listOf(venus)
                40 -> listOf(sun, mars, saturn)
                42 -> listOf(mercury, earth)
                46 -> listOf(venus, earth)
                47 -> listOf(venus, jupiter)
                49 -> listOf(sun, moon, mercury, venus, earth, mars, jupiter, saturn, uranus, neptune, pluto)
                50 -> listOf(venus, pluto)
                54 -> listOf(moon, uranus, pluto)
                55 -> listOf(mercury, jupiter, neptune)
                58 -> listOf(moon, jupiter)
                60 -> listOf(saturn, pluto)
                62 -> listOf(sun, moon, mercury, venus, earth, mars, jupiter, saturn, uranus, neptune, pluto)
                65 -> listOf(venus, jupiter)
                69 -> listOf(sun, venus, jupiter)
                72 -> listOf(venus, neptune)
                73 -> listOf(venus, earth)
                75 -> listOf(sun, earth)
                77 -> listOf(venus, earth)
                87 -> listOf(jupiter, uranus)
                99 -> listOf(venus, mars)
                100 -> listOf(sun, moon, mercury, venus, earth, mars, jupiter, saturn, uranus, neptune, pluto)
                103 -> listOf(jupiter, saturn)
                104 -> listOf(earth, neptune)
                107 -> listOf(neptune, pluto)
                108 -> listOf(mars, pluto)
                112 -> listOf(uranus, neptune)
                116 -> listOf(mercury, jupiter)
                119 -> listOf(mercury, neptune)
                123 -> listOf(sun, moon, mercury, venus, earth, mars, jupiter, saturn, uranus, neptune, pluto)
                124 -> listOf(mercury, neptune)
                126 -> listOf(moon, venus)
                129 -> listOf(sun, earth)
                134 -> listOf(venus, earth)
                135 -> listOf(moon, neptune)
                137 -> listOf(earth, jupiter, pluto)
                138 -> listOf(sun, earth)
                139 -> listOf(sun, earth)
                141 -> listOf(sun, jupiter)
                143 -> listOf(mars, saturn)
                144 -> listOf(mercury, earth)
                145 -> listOf(jupiter, neptune)
                147 -> listOf(saturn, pluto)
                148 -> listOf(venus, earth)
                149 -> listOf(jupiter, neptune)
                151 -> listOf(jupiter, neptune)
                152 -> listOf(earth, saturn)
                153 -> listOf(earth, saturn)
                154 -> listOf(moon, pluto)
                155 -> listOf(sun, mars)
                157 -> listOf(earth, neptune)
                // Ordinal 159 is written moon, sun, earth, the one three-planet list here that
                // opens with moon, which is why callers cannot assume a fixed ordering across
                // branches.
                159 -> listOf(moon, sun, earth)
                160 -> listOf(earth, jupiter)
                161 -> listOf(sun, mars)
                // Ordinal 163 returns an empty list, matching the other attribute tables; ordinals
                // not listed throw.
                163 -> emptyList()
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /** The intentions to surface for a crystal. */
        fun intentionsFor(crystal: Crystal): List<Intention> {
            // Twenty-eight Intention constants are held in locals; each branch builds a new
            // read-only list, so two calls for the same crystal give equal but separate lists.
            val motivation = Intention.MOTIVATION
            val courage = Intention.COURAGE
            val happiness = Intention.HAPPINESS
            val meditation = Intention.MEDITATION
            val love = Intention.LOVE
            val strength = Intention.STRENGTH
            val confidence = Intention.CONFIDENCE
            val divineGuidance = Intention.DIVINE_GUIDANCE
            val focus = Intention.FOCUS
            val manifestation = Intention.MANIFESTATION
            val grounding = Intention.GROUNDING
            val personalGrowth = Intention.PERSONAL_GROWTH
            val transformation = Intention.TRANSFORMATION
            val clarity = Intention.CLARITY
            val psychic = Intention.PSYCHIC_ABILITIES
            val protection = Intention.PROTECTION
            val calm = Intention.CALM
            val intuition = Intention.INTUITION
            val cleansing = Intention.CLEANSING
            val vitality = Intention.VITALITY
            val spiritualGrowth = Intention.SPIRITUAL_GROWTH
            val balance = Intention.BALANCE
            val passion = Intention.PASSION
            val nature = Intention.NATURE
            val prosperity = Intention.PROSPERITY
            val dreamwork = Intention.DREAMWORK
            val communication = Intention.COMMUNICATION
            val creativity = Intention.CREATIVITY
            // Result sizes vary widely: as few as four intentions for ordinal 77, fourteen for
            // ordinal 115, and an empty list for 163. The order within a list is as written and
            // differs between branches, so a caller wanting a sorted display must sort the result
            // itself.
            return when (crystal.ordinal) {
                0 -> listOf(balance, calm, clarity, communication, intuition, protection, manifestation)
                1 -> listOf(balance, cleansing, intuition, motivation, protection, vitality, happiness, psychic)
                2 -> listOf(balance, calm, clarity, confidence, creativity, focus, happiness, manifestation)
                // Ordinal 3 returns eleven intentions; unlike the attribute tables above, no two
                // ordinals share a branch here, so every crystal's list is edited on its own line.
                3 -> listOf(calm, cleansing, focus, intuition, protection, spiritualGrowth, divineGuidance, dreamwork, meditation, psychic, transformation)
                4 -> listOf(balance, clarity, cleansing, creativity, focus, spiritualGrowth, divineGuidance, transformation)
                5 -> listOf(clarity, cleansing, intuition, motivation, protection, dreamwork, prosperity, psychic, spiritualGrowth, transformation)
                6 -> listOf(calm, cleansing, confidence, spiritualGrowth, vitality, divineGuidance, happiness, meditation, prosperity)
                7 -> listOf(balance, calm, communication, intuition, spiritualGrowth, divineGuidance, dreamwork, psychic)
                8 -> listOf(calm, clarity, cleansing, intuition, spiritualGrowth, divineGuidance, meditation, psychic)
                9 -> listOf(calm, cleansing, communication, protection, spiritualGrowth, vitality, divineGuidance, meditation)
                10 -> listOf(balance, calm, clarity, cleansing, communication, protection, intuition)
                11 -> listOf(balance, calm, cleansing, confidence, nature, personalGrowth, vitality, grounding)
                12 -> listOf(clarity, focus, intuition, spiritualGrowth, divineGuidance, psychic)
                13 -> listOf(balance, cleansing, intuition, personalGrowth, protection, strength, grounding, psychic, transformation)
                14 -> listOf(balance, calm, cleansing, protection, grounding)
                15 -> listOf(courage, intuition, protection, spiritualGrowth, strength, vitality, divineGuidance, grounding, transformation)
                16 -> listOf(clarity, cleansing, creativity, intuition, motivation, spiritualGrowth, divineGuidance, dreamwork, manifestation, psychic)
                17 -> listOf(clarity, cleansing, communication, creativity, intuition, protection, dreamwork, psychic)
                18 -> listOf(balance, calm, cleansing, intuition, vitality, divineGuidance, meditation)
                19 -> listOf(calm, clarity, cleansing, communication, intuition, spiritualGrowth, divineGuidance, dreamwork, meditation, psychic, transformation)
                20 -> listOf(balance, calm, clarity, communication, confidence, divineGuidance, manifestation)
                21 -> listOf(calm, communication, focus, intuition, spiritualGrowth, divineGuidance, dreamwork, love, prosperity, psychic)
                22 -> listOf(calm, clarity, communication, creativity, intuition, spiritualGrowth, divineGuidance)
                23 -> listOf(balance, creativity, focus, love, protection, strength)
                24 -> listOf(clarity, confidence, creativity, motivation, passion, vitality, happiness, manifestation, prosperity)
                25 -> listOf(confidence, courage, motivation, passion, vitality, focus, grounding, transformation)
                26 -> listOf(balance, calm, cleansing, intuition, spiritualGrowth, divineGuidance, dreamwork, psychic)
                27 -> listOf(clarity, love, personalGrowth, protection, spiritualGrowth, divineGuidance, grounding, transformation)
                28 -> listOf(balance, calm, cleansing, communication, love, strength, courage, transformation)
                29 -> listOf(courage, love, nature, personalGrowth, spiritualGrowth, strength, vitality, happiness, prosperity)
                30 -> listOf(clarity, cleansing, confidence, creativity, motivation, vitality, happiness, manifestation, prosperity)
                31 -> listOf(clarity, cleansing, intuition, spiritualGrowth, vitality, manifestation, transformation)
                32 -> listOf(balance, clarity, focus, intuition, personalGrowth, spiritualGrowth, divineGuidance, manifestation, meditation)
                33 -> listOf(clarity, cleansing, communication, motivation, spiritualGrowth, vitality, divineGuidance, psychic)
                34 -> listOf(balance, calm, love, motivation, personalGrowth, vitality, grounding, happiness)
                35 -> listOf(calm, communication, intuition, love, spiritualGrowth, divineGuidance, dreamwork, transformation)
                36 -> listOf(balance, clarity, cleansing, love, spiritualGrowth, vitality, grounding, meditation)
                37 -> listOf(clarity, confidence, courage, focus, intuition, spiritualGrowth, divineGuidance, psychic)
                38 -> listOf(balance, focus, love, personalGrowth, manifestation, prosperity, transformation)
                39 -> listOf(balance, courage, focus, motivation, personalGrowth, manifestation, prosperity, transformation)
                40 -> listOf(creativity, passion, personalGrowth, protection, spiritualGrowth, vitality, grounding, manifestation, transformation)
                41 -> listOf(balance, calm, clarity, focus, intuition, protection, divineGuidance, manifestation, meditation)
                42 -> listOf(balance, calm, nature, love, protection, vitality, happiness, personalGrowth)
                43 -> listOf(balance, courage, protection, spiritualGrowth, strength, grounding, psychic, transformation)
                44 -> listOf(courage, motivation, passion, protection, vitality, grounding, love, manifestation, prosperity, psychic, strength)
                45 -> listOf(balance, calm, confidence, nature, personalGrowth, vitality, happiness, prosperity, transformation)
                46 -> listOf(balance, calm, nature, love, motivation, personalGrowth, vitality, transformation)
                47 -> listOf(balance, personalGrowth, protection, spiritualGrowth, strength, vitality, dreamwork, prosperity)
                48 -> listOf(balance, calm, clarity, focus, protection, strength, grounding, manifestation, psychic)
                49 -> listOf(cleansing, focus, intuition, spiritualGrowth, vitality, divineGuidance, protection, psychic)
                50 -> listOf(confidence, love, nature, personalGrowth, spiritualGrowth, vitality, prosperity, transformation)
                51 -> listOf(balance, calm, clarity, focus, intuition, meditation)
                52 -> listOf(calm, courage, creativity, focus, intuition, personalGrowth, meditation, psychic)
                53 -> listOf(calm, confidence, love, personalGrowth, protection)
                54 -> listOf(confidence, courage, intuition, personalGrowth, protection, manifestation, psychic, transformation)
                55 -> listOf(clarity, communication, confidence, intuition, spiritualGrowth, dreamwork, psychic)
                56 -> listOf(balance, calm, cleansing, communication, love, spiritualGrowth, meditation, transformation)
                57 -> listOf(balance, clarity, communication, focus, intuition, nature, spiritualGrowth, divineGuidance)
                58 -> listOf(balance, calm, clarity, cleansing, focus, personalGrowth, meditation)
                59 -> listOf(balance, calm, cleansing, intuition, spiritualGrowth, vitality, happiness, meditation)
                60 -> listOf(balance, confidence, intuition, personalGrowth, protection, strength, manifestation, transformation)
                61 -> listOf(balance, calm, confidence, love, personalGrowth, spiritualGrowth, happiness)
                62 -> listOf(cleansing, communication, focus, intuition, spiritualGrowth, vitality, divineGuidance, manifestation, psychic, transformation)
                63 -> listOf(balance, confidence, focus, nature, personalGrowth, vitality, grounding, prosperity, transformation)
                64 -> listOf(balance, calm, cleansing, intuition, spiritualGrowth, dreamwork, manifestation, psychic, transformation)
                65 -> listOf(calm, cleansing, communication, love, spiritualGrowth, strength, divineGuidance)
                66 -> listOf(balance, confidence, courage, nature, personalGrowth, vitality, love, manifestation, transformation)
                67 -> listOf(balance, clarity, confidence, intuition, protection, spiritualGrowth, divineGuidance, psychic)
                68 -> listOf(confidence, courage, creativity, focus, passion, vitality, manifestation)
                69 -> listOf(cleansing, confidence, personalGrowth, protection, spiritualGrowth, vitality, happiness, love, manifestation, prosperity)
                70 -> listOf(calm, courage, nature, personalGrowth, strength, vitality, grounding, psychic, transformation)
                71 -> listOf(balance, confidence, intuition, love, spiritualGrowth, vitality)
                72 -> listOf(clarity, cleansing, creativity, focus, intuition, protection, manifestation, psychic)
                73 -> listOf(calm, communication, intuition, love, spiritualGrowth, vitality, divineGuidance, dreamwork, meditation, psychic)
                74 -> listOf(balance, confidence, focus, motivation, protection, vitality, grounding, manifestation, prosperity)
                75 -> listOf(balance, courage, creativity, motivation, strength, vitality, manifestation, personalGrowth)
                76 -> listOf(confidence, courage, love, personalGrowth, happiness)
                77 -> listOf(balance, love, personalGrowth, strength)
                78 -> listOf(calm, confidence, love, passion, personalGrowth, happiness)
                79 -> listOf(confidence, courage, intuition, motivation, passion, vitality, happiness, manifestation)
                80 -> listOf(balance, calm, clarity, cleansing, protection, spiritualGrowth, divineGuidance, transformation)
                81 -> listOf(balance, cleansing, communication, love, nature, spiritualGrowth, vitality, divineGuidance, happiness, transformation)
                82 -> listOf(balance, cleansing, nature, personalGrowth, spiritualGrowth, vitality, grounding, psychic)
                83 -> listOf(balance, calm, cleansing, protection, vitality, grounding)
                84 -> listOf(calm, clarity, cleansing, personalGrowth, protection, vitality, divineGuidance, grounding, manifestation, prosperity)
                85 -> listOf(balance, courage, intuition, personalGrowth, protection, strength, psychic, transformation)
                86 -> listOf(balance, clarity, focus, intuition, love, personalGrowth, manifestation, meditation)
                87 -> listOf(confidence, intuition, love, personalGrowth, protection, dreamwork, meditation)
                88 -> listOf(clarity, cleansing, confidence, motivation, strength, vitality, happiness, manifestation, transformation)
                89 -> listOf(confidence, creativity, passion, personalGrowth, strength, vitality, happiness, manifestation)
                90 -> listOf(balance, intuition, spiritualGrowth, strength, vitality, dreamwork, psychic)
                91 -> listOf(balance, clarity, courage, creativity, motivation, strength, manifestation)
                92 -> listOf(balance, clarity, cleansing, protection, grounding)
                93 -> listOf(balance, calm, cleansing, nature, personalGrowth, protection, strength, grounding, meditation, transformation)
                94 -> listOf(calm, communication, intuition, protection, spiritualGrowth, vitality, psychic)
                95 -> listOf(balance, cleansing, intuition, personalGrowth, strength, vitality)
                96 -> listOf(creativity, focus, motivation, passion, strength, vitality, grounding, manifestation)
                97 -> listOf(balance, calm, courage, love, personalGrowth, happiness, transformation)
                98 -> listOf(creativity, focus, motivation, spiritualGrowth, vitality, grounding, intuition, manifestation, psychic)
                99 -> listOf(cleansing, courage, creativity, passion, strength, vitality, manifestation, transformation)
                100 -> listOf(balance, calm, divineGuidance, dreamwork, meditation, psychic, spiritualGrowth, transformation)
                101 -> listOf(confidence, dreamwork, focus, love, psychic, spiritualGrowth, transformation, vitality)
                102 -> listOf(balance, calm, confidence, courage, focus, grounding, love, motivation, protection)
                103 -> listOf(balance, calm, clarity, cleansing, grounding, intuition, meditation, protection, psychic, spiritualGrowth)
                104 -> listOf(clarity, cleansing, divineGuidance, grounding, intuition, meditation, psychic, spiritualGrowth)
                105 -> listOf(balance, clarity, cleansing, grounding, happiness, protection, psychic, spiritualGrowth, strength, transformation)
                106 -> listOf(balance, confidence, creativity, grounding, intuition, manifestation, motivation, prosperity, vitality)
                107 -> listOf(clarity, communication, divineGuidance, dreamwork, grounding, manifestation, psychic, spiritualGrowth, transformation)
                108 -> listOf(balance, calm, clarity, divineGuidance, focus, happiness, love, meditation, psychic, transformation)
                109 -> listOf(cleansing, confidence, grounding, passion, personalGrowth, protection, strength)
                110 -> listOf(balance, cleansing, grounding, happiness, manifestation, meditation, psychic, spiritualGrowth, transformation, vitality)
                111 -> listOf(balance, clarity, confidence, focus, grounding, intuition, manifestation, personalGrowth, protection, strength, vitality)
                112 -> listOf(clarity, grounding, intuition, love, meditation, motivation, psychic, spiritualGrowth, transformation)
                113 -> listOf(balance, calm, clarity, cleansing, love, meditation, protection, vitality)
                114 -> listOf(balance, calm, courage, happiness, love, spiritualGrowth, transformation)
                // Ordinal 115 has the longest list in this table at fourteen entries, which is the
                // upper bound any caller laying these out should expect.
                115 -> listOf(balance, clarity, cleansing, creativity, divineGuidance, focus, grounding, happiness, manifestation, motivation, protection, psychic, spiritualGrowth, vitality)
                116 -> listOf(balance, communication, divineGuidance, happiness, intuition, meditation, protection, psychic, spiritualGrowth, transformation)
                117 -> listOf(courage, creativity, focus, grounding, manifestation, protection, strength, transformation, vitality)
                118 -> listOf(calm, divineGuidance, dreamwork, love, meditation, nature, psychic, spiritualGrowth, strength, vitality)
                119 -> listOf(balance, clarity, creativity, divineGuidance, dreamwork, intuition, meditation, psychic, spiritualGrowth)
                120 -> listOf(clarity, cleansing, intuition, meditation, prosperity, psychic, spiritualGrowth, vitality)
                121 -> listOf(grounding, love, meditation, protection, psychic, spiritualGrowth, strength, transformation)
                122 -> listOf(cleansing, courage, grounding, intuition, nature, personalGrowth, protection, psychic, transformation)
                123 -> listOf(balance, love, passion, personalGrowth, spiritualGrowth, transformation, vitality)
                124 -> listOf(calm, clarity, creativity, divineGuidance, dreamwork, focus, intuition, love, manifestation, psychic)
                125 -> listOf(calm, cleansing, dreamwork, intuition, meditation, personalGrowth, psychic)
                126 -> listOf(balance, calm, cleansing, creativity, happiness, love, passion, spiritualGrowth, strength)
                127 -> listOf(clarity, cleansing, confidence, divineGuidance, focus, manifestation, spiritualGrowth, transformation, vitality)
                128 -> listOf(balance, calm, focus, grounding, nature, meditation, personalGrowth, prosperity, psychic, transformation)
                129 -> listOf(balance, confidence, courage, intuition, personalGrowth, protection, spiritualGrowth, strength)
                130 -> listOf(balance, calm, meditation, personalGrowth, psychic, transformation, vitality)
                131 -> listOf(balance, dreamwork, grounding, meditation, nature, personalGrowth, protection, psychic)
                132 -> listOf(balance, clarity, cleansing, confidence, divineGuidance, happiness, love)
                133 -> listOf(balance, clarity, courage, happiness, grounding, transformation, vitality)
                134 -> listOf(clarity, cleansing, focus, intuition, love, passion, personalGrowth, vitality)
                135 -> listOf(cleansing, divineGuidance, dreamwork, manifestation, meditation, psychic, spiritualGrowth)
                136 -> listOf(clarity, courage, focus, motivation, personalGrowth, protection, strength, vitality)
                137 -> listOf(balance, clarity, cleansing, confidence, personalGrowth, strength, transformation)
                138 -> listOf(balance, calm, clarity, communication, focus, intuition, manifestation, psychic, strength)
                139 -> listOf(courage, focus, grounding, motivation, passion, strength, transformation, vitality)
                140 -> listOf(clarity, cleansing, confidence, courage, protection, spiritualGrowth, strength, vitality)
                141 -> listOf(confidence, creativity, grounding, happiness, motivation, passion, prosperity, protection, vitality)
                142 -> listOf(balance, calm, clarity, communication, creativity, happiness, spiritualGrowth, transformation)
                143 -> listOf(clarity, courage, focus, grounding, happiness, love, prosperity, protection, strength)
                144 -> listOf(communication, creativity, focus, grounding, happiness, manifestation, meditation, protection, transformation)
                145 -> listOf(balance, calm, clarity, cleansing, intuition, prosperity, protection, psychic, spiritualGrowth, transformation)
                146 -> listOf(balance, cleansing, grounding, meditation, nature, prosperity, protection, psychic, spiritualGrowth, transformation, vitality)
                147 -> listOf(cleansing, courage, grounding, personalGrowth, protection, psychic, strength, vitality)
                148 -> listOf(balance, calm, grounding, love, personalGrowth, protection, spiritualGrowth, strength)
                149 -> listOf(calm, confidence, intuition, motivation, protection, psychic, spiritualGrowth)
                150 -> listOf(balance, calm, cleansing, confidence, divineGuidance, focus, grounding, happiness, vitality)
                151 -> listOf(calm, clarity, divineGuidance, dreamwork, intuition, meditation, psychic, spiritualGrowth)
                152 -> listOf(balance, cleansing, grounding, nature, personalGrowth, protection, psychic, strength, transformation, vitality)
                153 -> listOf(balance, calm, clarity, cleansing, grounding, focus, meditation, protection, psychic, spiritualGrowth)
                154 -> listOf(clarity, communication, grounding, focus, intuition, personalGrowth, protection, psychic, strength, transformation)
                // Ordinals 155 and 158 each return twelve intentions, the next largest results
                // after ordinal 115.
                155 -> listOf(balance, calm, clarity, communication, courage, creativity, divineGuidance, happiness, manifestation, motivation, passion, vitality)
                156 -> listOf(balance, calm, clarity, cleansing, communication, confidence, intuition, meditation, motivation, strength, transformation)
                157 -> listOf(balance, calm, divineGuidance, grounding, intuition, motivation, nature, protection, psychic, spiritualGrowth)
                158 -> listOf(confidence, creativity, focus, happiness, intuition, manifestation, meditation, motivation, nature, personalGrowth, strength, transformation)
                159 -> listOf(balance, focus, grounding, happiness, intuition, manifestation, personalGrowth, protection, strength, vitality)
                160 -> listOf(balance, cleansing, confidence, divineGuidance, dreamwork, intuition, manifestation, meditation, protection, spiritualGrowth)
                161 -> listOf(clarity, cleansing, creativity, happiness, motivation, personalGrowth, transformation, vitality)
                162 -> listOf(balance, calm, cleansing, focus, grounding, manifestation, nature, personalGrowth, spiritualGrowth, vitality)
                // Ordinal 163 returns an empty list; any ordinal not written above, including any
                // past 163, reaches the else branch and throws.
                163 -> emptyList()
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /** A string resource for a zodiac sign. */
        @StringRes
        fun zodiacNameRes(zodiac: CalendarEntry): Int = when (zodiac) {
            // Second string table for signs beside zodiacTitleRes; the two return different ids
            // for every sign (ARIES gets 2132017371 here and 2132018436 there), so callers must
            // pick whichever matches the text they need.
            CalendarEntry.ARIES -> 2132017371
            CalendarEntry.TAURUS -> 2132019218
            CalendarEntry.GEMINI -> 2132018048
            CalendarEntry.CANCER -> 2132017590
            CalendarEntry.LEO -> 2132018269
            CalendarEntry.VIRGO -> 2132019376
            CalendarEntry.LIBRA -> 2132018291
            CalendarEntry.SCORPIO -> 2132019012
            CalendarEntry.SAGITTARIUS -> 2132018991
            CalendarEntry.CAPRICORN -> 2132017594
            CalendarEntry.AQUARIUS -> 2132017357
            CalendarEntry.PISCES -> 2132018778
        }

        /** The zodiac sign(s) a crystal is associated with. */
        fun zodiacsFor(crystal: Crystal): List<CalendarEntry> = when (crystal.ordinal) {
            // Maps a crystal to its signs, the reverse direction of the sign-keyed tables, so each
            // entry of the result can be passed to zodiacIconRes or zodiacNameRes. Ordinals 0, 33,
            // 66 and 87 all return [VIRGO].
            0, 33, 66, 87 -> listOf(CalendarEntry.VIRGO)
            1 -> listOf(CalendarEntry.LEO, CalendarEntry.AQUARIUS)
            2, 77, 81, 121, 144 -> listOf(CalendarEntry.TAURUS)
            3 -> listOf(CalendarEntry.VIRGO, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES)
            4, 29, 65, 92, 105, 109, 114 -> listOf(CalendarEntry.LIBRA)
            5, 7, 9, 42, 59, 101 -> listOf(CalendarEntry.AQUARIUS)
            6, 108, 124 -> listOf(CalendarEntry.ARIES)
            8 -> listOf(CalendarEntry.GEMINI, CalendarEntry.LIBRA)
            10 -> listOf(CalendarEntry.ARIES, CalendarEntry.GEMINI, CalendarEntry.PISCES)
            11, 43, 120, 152, 153 -> listOf(CalendarEntry.CAPRICORN)
            12, 86, 98, 107, 122, 141 -> listOf(CalendarEntry.SAGITTARIUS)
            13 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS)
            14 -> listOf(CalendarEntry.LIBRA, CalendarEntry.CAPRICORN)
            15 -> listOf(CalendarEntry.ARIES, CalendarEntry.LIBRA, CalendarEntry.PISCES)
            16, 26, 51, 82, 119 -> listOf(CalendarEntry.GEMINI)
            17 -> listOf(CalendarEntry.CANCER, CalendarEntry.PISCES)
            18 -> listOf(CalendarEntry.CANCER, CalendarEntry.LIBRA, CalendarEntry.SAGITTARIUS)
            19 -> listOf(CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.LIBRA)
            20 -> listOf(CalendarEntry.GEMINI, CalendarEntry.PISCES)
            21 -> listOf(CalendarEntry.GEMINI, CalendarEntry.VIRGO, CalendarEntry.LIBRA, CalendarEntry.SAGITTARIUS)
            22 -> listOf(CalendarEntry.VIRGO, CalendarEntry.SAGITTARIUS)
            23 -> listOf(CalendarEntry.GEMINI, CalendarEntry.SCORPIO)
            24 -> listOf(CalendarEntry.LEO, CalendarEntry.SAGITTARIUS)
            25 -> listOf(CalendarEntry.TAURUS, CalendarEntry.CANCER, CalendarEntry.LEO)
            27 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS)
            28 -> listOf(CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.VIRGO)
            30 -> listOf(CalendarEntry.ARIES, CalendarEntry.GEMINI, CalendarEntry.LEO, CalendarEntry.LIBRA)
            31 -> listOf(CalendarEntry.CANCER, CalendarEntry.AQUARIUS)
            // Ordinal 32 lists all twelve signs in calendar order; ordinals 49, 57, 62, 100, 110,
            // 123 and 159 write out the same twelve-item list, each as its own literal, so a
            // change to the sign set must be made in all eight places.
            32 -> listOf(
                CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.VIRGO,
                CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES
            )
            34 -> listOf(CalendarEntry.GEMINI, CalendarEntry.LIBRA)
            35, 37, 63, 67, 74, 102, 111, 117, 129, 131 -> listOf(CalendarEntry.LEO)
            36 -> listOf(CalendarEntry.TAURUS, CalendarEntry.SCORPIO, CalendarEntry.CAPRICORN)
            38 -> listOf(CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI)
            39 -> listOf(CalendarEntry.GEMINI, CalendarEntry.LIBRA)
            40 -> listOf(CalendarEntry.ARIES, CalendarEntry.LEO, CalendarEntry.SAGITTARIUS)
            41 -> listOf(CalendarEntry.CAPRICORN, CalendarEntry.PISCES)
            44 -> listOf(CalendarEntry.LEO, CalendarEntry.VIRGO, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS)
            45 -> listOf(CalendarEntry.ARIES, CalendarEntry.LEO)
            46 -> listOf(CalendarEntry.TAURUS, CalendarEntry.CANCER)
            47 -> listOf(CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.LIBRA)
            48 -> listOf(CalendarEntry.ARIES, CalendarEntry.AQUARIUS)
            49 -> listOf(
                CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.VIRGO,
                CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES
            )
            50 -> listOf(CalendarEntry.LEO, CalendarEntry.SCORPIO)
            52 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LIBRA, CalendarEntry.SAGITTARIUS)
            53 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LEO, CalendarEntry.SCORPIO)
            54 -> listOf(CalendarEntry.LEO, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS)
            55 -> listOf(CalendarEntry.SAGITTARIUS, CalendarEntry.PISCES)
            56 -> listOf(CalendarEntry.LEO, CalendarEntry.PISCES)
            57 -> listOf(
                CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.VIRGO,
                CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES
            )
            58 -> listOf(CalendarEntry.LIBRA, CalendarEntry.PISCES)
            60 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.CAPRICORN)
            61 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LIBRA)
            62 -> listOf(
                CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.VIRGO,
                CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES
            )
            64 -> listOf(CalendarEntry.CANCER, CalendarEntry.LIBRA, CalendarEntry.SCORPIO)
            68 -> listOf(CalendarEntry.CANCER)
            69 -> listOf(CalendarEntry.LEO, CalendarEntry.VIRGO, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS)
            70 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LEO)
            71 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.CAPRICORN)
            72 -> listOf(CalendarEntry.CANCER, CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.PISCES)
            73 -> listOf(CalendarEntry.VIRGO, CalendarEntry.LIBRA)
            75 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LEO)
            76 -> listOf(CalendarEntry.LEO, CalendarEntry.SCORPIO)
            78 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LIBRA)
            // Ordinal 79 returns five signs, so apart from the full twelve-sign lists a result can
            // hold several signs and callers should not assume one or two.
            79 -> listOf(CalendarEntry.ARIES, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS)
            80 -> listOf(CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER)
            83 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.CAPRICORN)
            84 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN)
            85 -> listOf(CalendarEntry.VIRGO, CalendarEntry.SCORPIO)
            88 -> listOf(CalendarEntry.LEO, CalendarEntry.LIBRA)
            89 -> listOf(CalendarEntry.LEO, CalendarEntry.LIBRA)
            90 -> listOf(CalendarEntry.ARIES, CalendarEntry.CANCER)
            91 -> listOf(CalendarEntry.LEO, CalendarEntry.CAPRICORN)
            93 -> listOf(CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.VIRGO)
            94 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.PISCES)
            95 -> listOf(CalendarEntry.SCORPIO)
            96 -> listOf(CalendarEntry.VIRGO, CalendarEntry.SCORPIO)
            97 -> listOf(CalendarEntry.GEMINI, CalendarEntry.VIRGO, CalendarEntry.LIBRA)
            99 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LIBRA)
            100 -> listOf(
                CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.VIRGO,
                CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES
            )
            103 -> listOf(CalendarEntry.LIBRA, CalendarEntry.PISCES)
            104 -> listOf(CalendarEntry.AQUARIUS, CalendarEntry.PISCES)
            106 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LIBRA, CalendarEntry.SAGITTARIUS)
            110 -> listOf(
                CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.VIRGO,
                CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES
            )
            112 -> listOf(CalendarEntry.LEO, CalendarEntry.SAGITTARIUS)
            113 -> listOf(CalendarEntry.CANCER, CalendarEntry.PISCES)
            115 -> listOf(CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.LEO)
            116 -> listOf(CalendarEntry.GEMINI, CalendarEntry.LIBRA, CalendarEntry.SAGITTARIUS)
            118 -> listOf(CalendarEntry.GEMINI, CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.PISCES)
            123 -> listOf(
                CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.VIRGO,
                CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES
            )
            125 -> listOf(CalendarEntry.CANCER, CalendarEntry.CAPRICORN, CalendarEntry.PISCES)
            126 -> listOf(CalendarEntry.CANCER, CalendarEntry.VIRGO)
            127 -> listOf(CalendarEntry.CANCER, CalendarEntry.LEO)
            128 -> listOf(CalendarEntry.LEO, CalendarEntry.VIRGO, CalendarEntry.LIBRA)
            130 -> listOf(CalendarEntry.LEO, CalendarEntry.CAPRICORN)
            132 -> listOf(CalendarEntry.CANCER, CalendarEntry.LIBRA)
            133 -> listOf(CalendarEntry.ARIES, CalendarEntry.LEO)
            134 -> listOf(CalendarEntry.TAURUS, CalendarEntry.CANCER, CalendarEntry.LIBRA)
            135 -> listOf(CalendarEntry.CANCER, CalendarEntry.PISCES)
            136 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LEO)
            137 -> listOf(CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LIBRA, CalendarEntry.SAGITTARIUS)
            138 -> listOf(CalendarEntry.LEO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN)
            139 -> listOf(CalendarEntry.LEO, CalendarEntry.CAPRICORN)
            140 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.PISCES)
            142 -> listOf(CalendarEntry.CANCER, CalendarEntry.LIBRA)
            143 -> listOf(CalendarEntry.ARIES, CalendarEntry.LEO)
            145 -> listOf(CalendarEntry.PISCES)
            146 -> listOf(CalendarEntry.SAGITTARIUS, CalendarEntry.AQUARIUS, CalendarEntry.PISCES)
            147 -> listOf(CalendarEntry.ARIES, CalendarEntry.SCORPIO)
            148 -> listOf(CalendarEntry.TAURUS, CalendarEntry.LIBRA, CalendarEntry.SCORPIO)
            149 -> listOf(CalendarEntry.SAGITTARIUS, CalendarEntry.PISCES)
            150 -> listOf(CalendarEntry.ARIES, CalendarEntry.GEMINI, CalendarEntry.LIBRA)
            151 -> listOf(CalendarEntry.CANCER, CalendarEntry.SAGITTARIUS, CalendarEntry.PISCES)
            154 -> listOf(CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS)
            155 -> listOf(CalendarEntry.ARIES, CalendarEntry.CANCER)
            156 -> listOf(CalendarEntry.ARIES, CalendarEntry.LIBRA)
            157 -> listOf(CalendarEntry.LIBRA, CalendarEntry.PISCES)
            158 -> listOf(CalendarEntry.SAGITTARIUS, CalendarEntry.AQUARIUS)
            159 -> listOf(
                CalendarEntry.ARIES, CalendarEntry.TAURUS, CalendarEntry.GEMINI, CalendarEntry.CANCER, CalendarEntry.LEO, CalendarEntry.VIRGO,
                CalendarEntry.LIBRA, CalendarEntry.SCORPIO, CalendarEntry.SAGITTARIUS, CalendarEntry.CAPRICORN, CalendarEntry.AQUARIUS, CalendarEntry.PISCES
            )
            160 -> listOf(CalendarEntry.VIRGO, CalendarEntry.LIBRA)
            161 -> listOf(CalendarEntry.ARIES, CalendarEntry.LEO)
            162 -> listOf(CalendarEntry.TAURUS, CalendarEntry.VIRGO)
            // Ordinal 163 returns an empty list, so a crystal can have no sign at all; unlisted
            // ordinals throw.
            163 -> emptyList()
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Asks the registry for a loader from ImageSource to InputStream and wraps it in a
     * ModelLoaderAdapter together with the argument 1; a new adapter is built on every call, and
     * kind plays no part.
     */
    override fun build(factory: Registry): ModelLoader =
        ModelLoaderAdapter(factory.build(ImageSource::class.java, InputStream::class.java), 1)

    /**
     * Leaves the digest in the state it arrived in, whatever bytes and value are passed, so the
     * caller's final hash is the same as if this call had been skipped.
     */
    override fun update(bytes: ByteArray, value: Any?, digest: MessageDigest) {
        // Contributes nothing to the digest.
    }

    /**
     * Returns its argument unchanged, the same reference and null for null, for every kind;
     * toString names this behaviour only when kind is 3.
     */
    override fun apply(value: Any?): Any? = value

    override fun create(): Any {
        try {
            // Requests a new SHA-256 MessageDigest on each call, so every wrapper gets its own
            // digest instance and no digest state is shared between callers of create.
            return MessageDigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // Java platforms are required to provide SHA-256, so this branch is not expected to
            // run; if it does, the caller sees an unchecked RuntimeException that keeps the
            // original exception as its cause.
            throw RuntimeException(e)
        }
    }

    /**
     * Fills a new VersionResult with the local version and a remote version for the module, then
     * sets selection to 1 when the remote version is higher, -1 when the local one is at least as
     * high, and 0 when both are 0. Example: local 3, remote 5 gives 1; local 5, remote 5 gives -1.
     */
    override fun selectModule(context: Context, moduleId: String, source: VersionSource): VersionResult {
        val result = VersionResult()
        // The local version is read first because its value decides which remote query runs below;
        // 0 is the value that selects the other query and, with a remote 0, the early return.
        result.localVersion = source.getLocalVersion(context, moduleId)
        // With a nonzero local version the remote query gets false, and with 0 it gets true; this
        // method only passes the flag along, so what the flag changes is up to the VersionSource.
        val remote = if (result.localVersion != 0) {
            source.getRemoteVersion(context, moduleId, false)
        } else {
            source.getRemoteVersion(context, moduleId, true)
        }
        result.remoteVersion = remote
        // Read back from result so the comparison uses exactly the value stored in the object that
        // is returned.
        val local = result.localVersion
        // Neither version available: nothing to pick.
        if (local == 0 && remote == 0) {
            // Returning here also skips the comparison below, which would otherwise give -1
            // because 0 >= 0 holds.
            result.selection = 0
            return result
        }
        // Ties go to the local side: local 4 with remote 4 gives -1. A missing side still yields a
        // choice: local 0 with remote 2 gives 1, and local 3 with remote 0 gives -1.
        result.selection = if (local >= remote) -1 else 1
        return result
    }

    /**
     * Only kind 3 gets a fixed name; any other kind uses the default Any.toString, the class name
     * with a hash code, so the kind is not visible when such an instance is logged.
     */
    override fun toString(): String = when (kind) {
        3 -> "IdentityFunction"
        else -> super.toString()
    }

    /**
     * Dispatches on kind to one static call for each value from 13 to 28, evaluated afresh on
     * every call with nothing cached. Any kind outside that range, including 3 and the 5 set by
     * the second constructor, reaches the else branch and returns zzng.zzr().
     */
    override fun get(): Any? = when (kind) {
        13 -> zzng.zza()
        14 -> zzpn.zzk()
        15 -> zzpn.zzj()
        16 -> zzpn.zzl()
        17 -> zzpt.zza()
        18 -> zznx.zzc()
        19 -> zzov.zzb()
        // Here and for kinds 24 and 25 the returned value is narrowed with toInt() before being
        // boxed, so get hands back an Int for these kinds, and a value outside the Int range does
        // not come through unchanged.
        20 -> zzng.zzaj().toInt()
        21 -> zznr.zzb()
        22 -> zzoq.zza()
        23 -> zzpn.zzg()
        24 -> zzng.zzag().toInt()
        25 -> zzng.zzam().toInt()
        26 -> zzng.zzaq()
        27 -> zznm.zzc()
        28 -> zzng.zzs()
        else -> zzng.zzr()
    }

    /**
     * Always sets kind to 5, which matches no branch in toString or get, so for those two methods
     * an instance built here behaves like one built with any other unlisted kind; the lookup
     * tables are unaffected.
     */
    constructor(requestCache: ValidatorProvider, listener: Listener) {
        kind = 5
        // The caches, dispatcher and exception handler are read from their holder objects rather
        // than taken from the parameters, so every instance built this way reads the same holders.
        val typefaceRequestCache = TypefaceCaches.requestCache
        val asyncTypefaceCache = TypefaceCaches.asyncCache
        val emptyContext = DispatcherHolder.instance
        val exceptionHandler = TypefaceScopeHolder.handler
        // Adds the exception handler to the dispatcher context, then adds an
        // ExceptionHandlerWrapper constructed with null, and passes the combined context to
        // CoroutineLauncher.scopeOf.
        CoroutineLauncher.scopeOf(ViewBindingUtils.plus(exceptionHandler, emptyContext).plus(ExceptionHandlerWrapper(null)))
        TypefaceRequestCache(1)
    }
}
