/*
 * Bundles six ButtonColors styles, and its toString nests the toString text of each style, so the
 * printed text is built from the ButtonColors output.
 */
package ui.theme

data class Buttons(
    val primary: ButtonColors,
    val secondary: ButtonColors,
    val tertiary: ButtonColors,
    val circularPrimary: ButtonColors,
    val circularSecondary: ButtonColors,
    val circularSmallSecondary: ButtonColors,
){
    /**
     * The order follows the constructor, so adding a style means adding it both there and here.
     */
    override fun toString(): String{
        return "Buttons(" +
                "primary=$primary, " +
                "secondary=$secondary, " +
                "tertiary=$tertiary, " +
                "circularPrimary=$circularPrimary, " +
                "circularSecondary=$circularSecondary, " +
                "circularSmallSecondary=$circularSmallSecondary" +
                ")"
    }
}
