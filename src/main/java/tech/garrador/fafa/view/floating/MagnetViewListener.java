/*
 * Callbacks a floating mini-player view sends when it is removed or clicked, and when its close or
 * play control is tapped.
 */
package tech.garrador.fafa.view.floating;

/**
 * Events of the floating mini-player.
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);

    void onClickClose(CampFloatingView magnetView);

    void onClickPlay(CampFloatingView magnetView);
}
