/*
 * Maps each Element and Planet constant to Android resource ids: a large icon, a small icon and a
 * name string, with one table per method. Each method is a when expression with no else branch, so
 * it must name every constant of its enum. Adding a constant to either enum stops compilation
 * until all three tables for that enum gain an entry.
 */
package util

import app.crystals.Element
import app.crystals.Planet
import com.norlanor.norlanor.R

/**
 * Resource tables selected by kind: 10 elements, 11 planets (icon, small grey icon, name).
 */
class ValidatorProvider(val kind: Int) {

    /**
     * Returns drawable ids, not drawables; the caller loads them, for example with
     * setImageResource.
     */
    fun elementIconRes(element: Element): Int = when (element) {
        Element.AIR -> R.drawable.ic_element_air
        Element.EARTH -> R.drawable.ic_element_earth
        Element.FIRE -> R.drawable.ic_element_fire
        Element.WATER -> R.drawable.ic_element_water
    }

    /**
     * Uses the same keys as elementIconRes, mapped to the _small drawables.
     */
    fun elementSmallIconRes(element: Element): Int = when (element) {
        Element.AIR -> R.drawable.ic_element_air_small
        Element.EARTH -> R.drawable.ic_element_earth_small
        Element.FIRE -> R.drawable.ic_element_fire_small
        Element.WATER -> R.drawable.ic_element_water_small
    }

    /**
     * Returns a string resource id; getString on a Context turns it into the displayed name.
     */
    fun elementNameRes(element: Element): Int = when (element) {
        Element.AIR -> R.string.element_air
        Element.EARTH -> R.string.element_earth
        Element.FIRE -> R.string.element_fire
        Element.WATER -> R.string.water
    }

    /**
     * Follows the same pattern as the element icons, with SUN and MOON included alongside the
     * planets.
     */
    fun planetIconRes(planet: Planet): Int = when (planet) {
        Planet.SUN -> R.drawable.ic_planet_sun
        Planet.MOON -> R.drawable.ic_planet_moon
        Planet.MERCURY -> R.drawable.ic_planet_mercury
        Planet.VENUS -> R.drawable.ic_planet_venus
        Planet.EARTH -> R.drawable.ic_planet_earth
        Planet.MARS -> R.drawable.ic_planet_mars
        Planet.JUPITER -> R.drawable.ic_planet_jupiter
        Planet.SATURN -> R.drawable.ic_planet_saturn
        Planet.URANUS -> R.drawable.ic_planet_uranus
        Planet.NEPTUNE -> R.drawable.ic_planet_neptune
        Planet.PLUTO -> R.drawable.ic_planet_pluto
    }

    /**
     * These are the small counterparts of planetIconRes, one per Planet constant.
     */
    fun planetSmallIconRes(planet: Planet): Int = when (planet) {
        Planet.SUN -> R.drawable.ic_planet_sun_small
        Planet.MOON -> R.drawable.ic_planet_moon_small
        Planet.MERCURY -> R.drawable.ic_planet_mercury_small
        Planet.VENUS -> R.drawable.ic_planet_venus_small
        Planet.EARTH -> R.drawable.ic_planet_earth_small
        Planet.MARS -> R.drawable.ic_planet_mars_small
        Planet.JUPITER -> R.drawable.ic_planet_jupiter_small
        Planet.SATURN -> R.drawable.ic_planet_saturn_small
        Planet.URANUS -> R.drawable.ic_planet_uranus_small
        Planet.NEPTUNE -> R.drawable.ic_planet_neptune_small
        Planet.PLUTO -> R.drawable.ic_planet_pluto_small
    }

    /**
     * String resource ids for planet names, resolved by the caller like elementNameRes.
     */
    fun planetNameRes(planet: Planet): Int = when (planet) {
        Planet.SUN -> R.string.planet_sun
        Planet.MOON -> R.string.planet_moon
        Planet.MERCURY -> R.string.planet_mercury
        Planet.VENUS -> R.string.planet_venus
        Planet.EARTH -> R.string.earth_planet
        Planet.MARS -> R.string.planet_mars
        Planet.JUPITER -> R.string.planet_jupiter
        Planet.SATURN -> R.string.planet_saturn
        Planet.URANUS -> R.string.planet_uranus
        Planet.NEPTUNE -> R.string.planet_neptune
        Planet.PLUTO -> R.string.planet_pluto
    }
}
