/*
 * Stand-in back end (see StandInServer): goods.
 */
package standin;

final class GoodsApi {

    private GoodsApi() {
    }

    static void register(StandInServer server) {
    }
}
