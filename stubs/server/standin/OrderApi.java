/*
 * Stand-in back end (see StandInServer): orders: lists, actions, details, logistics, refunds and evaluations.
 */
package standin;

final class OrderApi {

    private OrderApi() {
    }

    static void register(StandInServer server) {
    }
}
