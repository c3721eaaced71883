/*
 * Stand-in back end (see StandInServer): the wallet, the bank card and the address book.
 */
package standin;

final class WalletApi {

    private WalletApi() {
    }

    static void register(StandInServer server) {
    }
}
