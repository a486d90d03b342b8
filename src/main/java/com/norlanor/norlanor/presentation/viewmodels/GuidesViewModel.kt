/*
 * Builds a fixed guide page once, when the view model is created, from a text key kept in its
 * saved state. The key selects one of six hard-coded branches. Each branch writes an enum
 * category, a string resource id for the heading and an ordered list of item models into three
 * observable holders. Nothing is fetched or computed: every visible text is a resource reference
 * that the displaying code resolves later, and icons are given by name rather than by resource id.
 * The holders are written only during construction, so anything observing them receives the
 * finished values on its first delivery.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.crystals.Category
import com.norlanor.norlanor.R
import app.crystal.ui.GuideItemViewModel
import app.common.StringResource

// Fills the guide screen for the category passed in the "type" argument.
class GuidesViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Enum tag of the branch that matched, taken from Category. It is exposed as MutableLiveData,
     * so any holder of this view model can overwrite it, although this class writes it only in
     * init. If the key matches no branch it never receives a value, and observers are not called
     * at all.
     */
    val category = MutableLiveData<Category>()
    /**
     * Holds a string resource id such as R.string.chakra, not the heading text. An observer must
     * turn it into text through Resources or a Context. Like category, it stays without a value
     * when the key is unknown.
     */
    val title = MutableLiveData<Int>()
    /**
     * Ordered card list for the guide body; the list order is the display order. Every branch
     * except Property opens with an intro entry whose title is null. The Planet and Element intros
     * also have a null titleIconName, so code that displays these items has to accept a missing
     * title and a missing icon. Property, Chakra, Planet and Element never set callToAction.
     * Crystal Care and Zodiac set it on every entry except the intro.
     */
    val items = MutableLiveData<List<GuideItemViewModel>>()

    // The guide fragment reads the cards as guides and the category as status.
    val guides: LiveData<List<GuideItemViewModel>> get() = items
    val status: LiveData<Category> get() = category
    /**
     * Runs once per instance. Because a ViewModel is kept across configuration changes, rotating
     * the screen reuses the lists built here instead of rebuilding them. Every write goes through
     * value, which is LiveData.setValue and must be called on the main thread, so this class has
     * to be constructed there.
     */
    init {
        // Looks up the argument stored under the key "type". SavedStateHandle.get returns null
        // when no such entry exists, and that null simply falls through the when below.
        val type = savedStateHandle.get<String>("type")
        // Compares the key exactly and case-sensitively against six literals. There is no else
        // branch, so null or any other text, for example "crystal care" or "Planets", writes
        // nothing: the screen gets no category, no heading and no items. A new guide needs its own
        // branch here that sets all three holders.
        when (type) {
            "Crystal Care" -> {
                // Key "Crystal Care" maps to Category.CRYSTAL_CARE. The holders are written in the
                // order category, title, items, but they are independent LiveData objects, so no
                // observer sees them as one atomic update.
                category.value = Category.CRYSTAL_CARE
                // Heading resource for the care guide. It is separate from the
                // crystal_care_desc_short text that the intro card below shows.
                title.value = R.string.crystal_care
                // Twelve entries. The first is an intro with icon "crystal_care_small", no title
                // and no action. Eleven care methods follow, each with a title, a description and
                // a non-null callToAction. The water card reuses R.string.water, the same title
                // resource as the Water card in the Element branch, while its icon name differs
                // ("water_icon" against "water"). Editing that string therefore changes both
                // guides. Nature likewise shares R.string.nature with the nature card of the
                // Property branch.
                items.value = listOf(
                    GuideItemViewModel(
                        titleIconName = "crystal_care_small",
                        title = null,
                        description = StringResource(R.string.crystal_care_desc_short),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "water_icon",
                        title = StringResource(R.string.water),
                        description = StringResource(R.string.crystal_care_water_desc),
                        callToAction = StringResource(R.string.read_more_stored),
                    ),
                    GuideItemViewModel(
                        titleIconName = "smoke_icon",
                        title = StringResource(R.string.smoke),
                        description = StringResource(R.string.crystal_care_smoke_desc),
                        callToAction = StringResource(R.string.cta_go_premium),
                    ),
                    GuideItemViewModel(
                        titleIconName = "visualization_icon",
                        title = StringResource(R.string.visualization),
                        description = StringResource(R.string.crystal_care_visualization_desc),
                        callToAction = StringResource(R.string.lorem_ipsum),
                    ),
                    GuideItemViewModel(
                        titleIconName = "sound_icon",
                        title = StringResource(R.string.sound),
                        description = StringResource(R.string.crystal_care_sound_desc),
                        callToAction = StringResource(R.string.lorem_ipsum),
                    ),
                    GuideItemViewModel(
                        titleIconName = "breath_icon",
                        title = StringResource(R.string.breath),
                        description = StringResource(R.string.crystal_care_breath_desc),
                        callToAction = StringResource(R.string.lorem_ipsum),
                    ),
                    GuideItemViewModel(
                        titleIconName = "sunlight_icon",
                        title = StringResource(R.string.sunlight),
                        description = StringResource(R.string.crystal_care_sunlight_desc),
                        callToAction = StringResource(R.string.read_more),
                    ),
                    GuideItemViewModel(
                        titleIconName = "moonlight_icon",
                        title = StringResource(R.string.moonlight),
                        description = StringResource(R.string.crystal_care_moonlight_desc),
                        callToAction = StringResource(R.string.read_more_stored),
                    ),
                    GuideItemViewModel(
                        titleIconName = "nature_icon",
                        title = StringResource(R.string.nature),
                        description = StringResource(R.string.crystal_care_nature_desc),
                        callToAction = StringResource(R.string.cta_go_premium_crystal_care),
                    ),
                    GuideItemViewModel(
                        titleIconName = "rice_icon",
                        title = StringResource(R.string.rice),
                        description = StringResource(R.string.crystal_care_rice_desc),
                        callToAction = StringResource(R.string.cta_go_premium_crystal_care_sunlight_moonlight_rice),
                    ),
                    GuideItemViewModel(
                        titleIconName = "salt_icon",
                        title = StringResource(R.string.salt),
                        description = StringResource(R.string.crystal_care_salt_desc),
                        callToAction = StringResource(R.string.cta_go_premium_crystal_care_sunlight_moonlight_salt),
                    ),
                    GuideItemViewModel(
                        titleIconName = "other_crystals_icon",
                        title = StringResource(R.string.other_crystals),
                        description = StringResource(R.string.crystal_care_other_crystal_desc),
                        callToAction = StringResource(R.string.other_crystals_more),
                    ),
                )
            }

            "Property" -> {
                // Key "Property" maps to Category.PROPERTY. The literal is singular and
                // capitalised, so a key written as "Properties" or "property" leaves the page
                // empty.
                category.value = Category.PROPERTY
                // Page heading resource. It is separate from the crystal_property_ resources used
                // for the individual card titles.
                title.value = R.string.property
                // Twenty-eight entries with no intro card and no callToAction, listed
                // alphabetically by icon name from balance to vitality. Each icon name equals the
                // suffix of its crystal_property_ title and description keys. The exception is
                // nature: its title is the shared R.string.nature, the same resource as the
                // Crystal Care nature card, although its description uses
                // crystal_property_nature_desc. Renaming that shared string therefore affects both
                // lists.
                items.value = listOf(
                    GuideItemViewModel(
                        titleIconName = "balance",
                        title = StringResource(R.string.crystal_property_balance),
                        description = StringResource(R.string.crystal_property_balance_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "calm",
                        title = StringResource(R.string.crystal_property_calm),
                        description = StringResource(R.string.crystal_property_calm_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "clarity",
                        title = StringResource(R.string.crystal_property_clarity),
                        description = StringResource(R.string.crystal_property_clarity_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "cleansing",
                        title = StringResource(R.string.crystal_property_cleansing),
                        description = StringResource(R.string.crystal_property_cleansing_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "communication",
                        title = StringResource(R.string.crystal_property_communication),
                        description = StringResource(R.string.crystal_property_communication_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "confidence",
                        title = StringResource(R.string.crystal_property_confidence),
                        description = StringResource(R.string.crystal_property_confidence_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "courage",
                        title = StringResource(R.string.crystal_property_courage),
                        description = StringResource(R.string.crystal_property_courage_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "creativity",
                        title = StringResource(R.string.crystal_property_creativity),
                        description = StringResource(R.string.crystal_property_creativity_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "divine_guidance",
                        title = StringResource(R.string.crystal_property_divine_guidance),
                        description = StringResource(R.string.crystal_property_divine_guidance_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "dreamwork",
                        title = StringResource(R.string.crystal_property_dreamwork),
                        description = StringResource(R.string.crystal_property_dreamwork_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "focus",
                        title = StringResource(R.string.crystal_property_focus),
                        description = StringResource(R.string.crystal_property_focus_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "grounding",
                        title = StringResource(R.string.crystal_property_grounding),
                        description = StringResource(R.string.crystal_property_grounding_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "happiness",
                        title = StringResource(R.string.crystal_property_happiness),
                        description = StringResource(R.string.crystal_property_happiness_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "intuition",
                        title = StringResource(R.string.crystal_property_intuition),
                        description = StringResource(R.string.crystal_property_intuition_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "love",
                        title = StringResource(R.string.crystal_property_love),
                        description = StringResource(R.string.crystal_property_love_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "manifestation",
                        title = StringResource(R.string.crystal_property_manifestation),
                        description = StringResource(R.string.crystal_property_manifestation_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "meditation",
                        title = StringResource(R.string.crystal_property_meditation),
                        description = StringResource(R.string.crystal_property_meditation_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "motivation",
                        title = StringResource(R.string.crystal_property_motivation),
                        description = StringResource(R.string.crystal_property_motivation_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "nature",
                        title = StringResource(R.string.nature),
                        description = StringResource(R.string.crystal_property_nature_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "passion",
                        title = StringResource(R.string.crystal_property_passion),
                        description = StringResource(R.string.crystal_property_passion_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "personal_growth",
                        title = StringResource(R.string.crystal_property_personal_growth),
                        description = StringResource(R.string.crystal_property_personal_growth_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "prosperity",
                        title = StringResource(R.string.crystal_property_prosperity),
                        description = StringResource(R.string.crystal_property_prosperity_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "protection",
                        title = StringResource(R.string.crystal_property_protection),
                        description = StringResource(R.string.crystal_property_protection_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "psychic_abilities",
                        title = StringResource(R.string.crystal_property_psychic_abilities),
                        description = StringResource(R.string.crystal_property_psychic_abilities_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "spiritual_growth",
                        title = StringResource(R.string.crystal_property_spiritual_growth),
                        description = StringResource(R.string.crystal_property_spiritual_growth_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "strength",
                        title = StringResource(R.string.crystal_property_strength),
                        description = StringResource(R.string.crystal_property_strength_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "transformation",
                        title = StringResource(R.string.crystal_property_transformation),
                        description = StringResource(R.string.crystal_property_transformation_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "vitality",
                        title = StringResource(R.string.crystal_property_vitality),
                        description = StringResource(R.string.crystal_property_vitality_desc),
                        callToAction = null,
                    ),
                )
            }

            "Chakra" -> {
                // Key "Chakra" maps to Category.CHAKRA. As with every branch, the key literal and
                // the enum constant differ in case and must both be kept in step by hand.
                category.value = Category.CHAKRA
                // Heading resource for the chakra guide. It differs from chakra_desc, which the
                // intro card uses as its body text.
                title.value = R.string.chakra
                // Eight entries: an intro with icon "chakras" and a null title, then seven chakras
                // in order from root to crown. Third eye takes its title from R.string.third_eye
                // rather than a chakra_-prefixed key like its siblings, while its description
                // still uses chakra_third_eye_desc. Its icon name "third_eye" matches the suffix
                // pattern of the others.
                items.value = listOf(
                    GuideItemViewModel(
                        titleIconName = "chakras",
                        title = null,
                        description = StringResource(R.string.chakra_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "root",
                        title = StringResource(R.string.chakra_root),
                        description = StringResource(R.string.chakra_root_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "sacral",
                        title = StringResource(R.string.chakra_sacral),
                        description = StringResource(R.string.chakra_sacral_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "solar_plexus",
                        title = StringResource(R.string.chakra_solar_plexus),
                        description = StringResource(R.string.chakra_solar_plexus_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "heart",
                        title = StringResource(R.string.chakra_heart),
                        description = StringResource(R.string.chakra_heart_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "throat",
                        title = StringResource(R.string.chakra_throat),
                        description = StringResource(R.string.chakra_throat_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "third_eye",
                        title = StringResource(R.string.third_eye),
                        description = StringResource(R.string.chakra_third_eye_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "crown",
                        title = StringResource(R.string.chakra_crown),
                        description = StringResource(R.string.chakra_crown_desc),
                        callToAction = null,
                    ),
                )
            }

            "Zodiac" -> {
                // Key "Zodiac" maps to Category.ZODIAC. This and Crystal Care are the only
                // branches whose cards carry a callToAction.
                category.value = Category.ZODIAC
                // Heading resource for the zodiac guide. It is separate from zodiac_desc, which is
                // shown in the intro card.
                title.value = R.string.zodiac
                // Thirteen entries: an intro with icon "zodiac" and no title or action, then the
                // twelve signs in order from aries to pisces, each with its own callToAction.
                // Aries uses the plain cta_views_correspondences resource, while the other eleven
                // use a resource with the sign name appended. Editing the plain string changes
                // only the Aries card in this list.
                items.value = listOf(
                    GuideItemViewModel(
                        titleIconName = "zodiac",
                        title = null,
                        description = StringResource(R.string.zodiac_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "aries",
                        title = StringResource(R.string.zodiac_aries),
                        description = StringResource(R.string.zodiac_aries_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences),
                    ),
                    GuideItemViewModel(
                        titleIconName = "taurus",
                        title = StringResource(R.string.zodiac_taurus),
                        description = StringResource(R.string.zodiac_taurus_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_taurus),
                    ),
                    GuideItemViewModel(
                        titleIconName = "gemini",
                        title = StringResource(R.string.zodiac_gemini),
                        description = StringResource(R.string.zodiac_gemini_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_gemini),
                    ),
                    GuideItemViewModel(
                        titleIconName = "cancer",
                        title = StringResource(R.string.zodiac_cancer),
                        description = StringResource(R.string.zodiac_cancer_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_cancer),
                    ),
                    GuideItemViewModel(
                        titleIconName = "leo",
                        title = StringResource(R.string.zodiac_leo),
                        description = StringResource(R.string.zodiac_leo_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_leo),
                    ),
                    GuideItemViewModel(
                        titleIconName = "virgo",
                        title = StringResource(R.string.zodiac_virgo),
                        description = StringResource(R.string.zodiac_virgo_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_virgo),
                    ),
                    GuideItemViewModel(
                        titleIconName = "libra",
                        title = StringResource(R.string.zodiac_libra),
                        description = StringResource(R.string.zodiac_libra_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_libra),
                    ),
                    GuideItemViewModel(
                        titleIconName = "scorpio",
                        title = StringResource(R.string.zodiac_scorpio),
                        description = StringResource(R.string.zodiac_scorpio_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_scorpio),
                    ),
                    GuideItemViewModel(
                        titleIconName = "sagittarius",
                        title = StringResource(R.string.zodiac_sagittarius),
                        description = StringResource(R.string.zodiac_sagittarius_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_sagittarius),
                    ),
                    GuideItemViewModel(
                        titleIconName = "capricorn",
                        title = StringResource(R.string.zodiac_capricorn),
                        description = StringResource(R.string.zodiac_capricorn_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_capricorn),
                    ),
                    GuideItemViewModel(
                        titleIconName = "aquarius",
                        title = StringResource(R.string.zodiac_aquarius),
                        description = StringResource(R.string.zodiac_aquarius_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_aquarius),
                    ),
                    GuideItemViewModel(
                        titleIconName = "pisces",
                        title = StringResource(R.string.zodiac_pisces),
                        description = StringResource(R.string.zodiac_pisces_desc),
                        callToAction = StringResource(R.string.cta_views_correspondences_pisces),
                    ),
                )
            }

            "Planet" -> {
                // Key "Planet" maps to Category.PLANET. The key is singular, just as "Element",
                // "Chakra" and "Zodiac" are.
                category.value = Category.PLANET
                // Heading resource for the planet guide. The intro card below has neither an icon
                // nor a title, so this heading is the only title shown above the planet_desc text.
                title.value = R.string.planet
                // Twelve entries, none with a callToAction. The first is an intro whose
                // titleIconName and title are both null. Then come sun, moon and the planets from
                // mercury to pluto, with earth between venus and mars. Earth uses icon
                // "earth_planet" and the shared R.string.earth title, the same title resource as
                // the Element earth card. The distinct icon names keep the two pictures apart
                // while the title text stays shared.
                items.value = listOf(
                    GuideItemViewModel(
                        titleIconName = null,
                        title = null,
                        description = StringResource(R.string.planet_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "sun",
                        title = StringResource(R.string.planet_sun),
                        description = StringResource(R.string.planet_sun_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "moon",
                        title = StringResource(R.string.planet_moon),
                        description = StringResource(R.string.planet_moon_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "mercury",
                        title = StringResource(R.string.planet_mercury),
                        description = StringResource(R.string.planet_mercury_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "venus",
                        title = StringResource(R.string.planet_venus),
                        description = StringResource(R.string.planet_venus_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "earth_planet",
                        title = StringResource(R.string.earth),
                        description = StringResource(R.string.planet_earth_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "mars",
                        title = StringResource(R.string.planet_mars),
                        description = StringResource(R.string.planet_mars_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "jupiter",
                        title = StringResource(R.string.planet_jupiter),
                        description = StringResource(R.string.planet_jupiter_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "saturn",
                        title = StringResource(R.string.planet_saturn),
                        description = StringResource(R.string.planet_saturn_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "uranus",
                        title = StringResource(R.string.planet_uranus),
                        description = StringResource(R.string.planet_uranus_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "neptune",
                        title = StringResource(R.string.planet_neptune),
                        description = StringResource(R.string.planet_neptune_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "pluto",
                        title = StringResource(R.string.planet_pluto),
                        description = StringResource(R.string.planet_pluto_desc),
                        callToAction = null,
                    ),
                )
            }

            "Element" -> {
                // Key "Element" maps to Category.ELEMENT. It is the last branch, and any key that
                // reaches past it is ignored.
                category.value = Category.ELEMENT
                // Heading resource for the element guide. As in Planet, the intro card has no
                // title of its own, so this heading is all that labels the element_desc text.
                title.value = R.string.element
                // Five entries: an intro with a null icon and a null title, then earth, water,
                // fire and air. Earth and water borrow the shared R.string.earth and
                // R.string.water titles, used by the Planet and Crystal Care lists too, under icon
                // names "earth_element" and "water". Fire and air use element_-prefixed keys.
                items.value = listOf(
                    GuideItemViewModel(
                        titleIconName = null,
                        title = null,
                        description = StringResource(R.string.element_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "earth_element",
                        title = StringResource(R.string.earth),
                        description = StringResource(R.string.element_earth_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "water",
                        title = StringResource(R.string.water),
                        description = StringResource(R.string.element_water_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "fire",
                        title = StringResource(R.string.element_fire),
                        description = StringResource(R.string.element_fire_desc),
                        callToAction = null,
                    ),
                    GuideItemViewModel(
                        titleIconName = "air",
                        title = StringResource(R.string.element_air),
                        description = StringResource(R.string.element_air_desc),
                        callToAction = null,
                    ),
                )
            }
        }
    }
}
