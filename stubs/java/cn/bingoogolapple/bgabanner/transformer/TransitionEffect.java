// Stand-in for the BGABanner library's TransitionEffect: the page-change effect (only the plain slide).
package cn.bingoogolapple.bgabanner.transformer;

/**
 * Only Default; the library has more effects, such as Fade.
 */
public enum TransitionEffect {
    Default
}
