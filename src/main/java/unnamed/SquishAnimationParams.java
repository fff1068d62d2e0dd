/*
 * Read-only set of four float parameters for a squish animation effect.
 */
package unnamed;

public interface SquishAnimationParams {
  float getShine();

  float getStretch();

  float getRubIn();

  float getRipple();
}
