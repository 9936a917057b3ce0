/*
 * Contract for an ad source with separate init, load and show steps.
 */
package fun.raldatec.game.ad;

public interface IAd {
    void init();

    void load();

    void show();
}
