/*
 * Loads the Clojure namespace riot.riot-data into the runtime when this class is initialized. The
 * static block first fills every constant field through __init0 and then __init1, pushes thread
 * bindings for the namespace and class loader, runs load, and pops those bindings even if loading
 * fails. load switches to the namespace and runs its setup steps. It then walks 27 Var fields,
 * giving each its metadata map and then its root value: a set of game keywords for GAME-TYPES and
 * a new function object for each of the other 26. The fields are the only shared state; they are
 * written once in the init methods and only read in load, so the init methods must finish first.
 */
package riot;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Holds the namespace's Vars and their metadata in public static fields; nothing in this class
 * runs apart from class initialization.
 */
public class riot_data__init {
    /**
     * The clojure.core/in-ns Var, whose root function load calls to make riot.riot-data the
     * current namespace.
     */
    public static Var const__0;
    /**
     * Symbol naming this namespace; it is both the argument to in-ns and the left side of the
     * clojure.core comparison in load.
     */
    public static AFn const__1;
    /**
     * Symbol clojure.core, compared against the namespace symbol to decide whether the transaction
     * step in load runs.
     */
    public static AFn const__2;
    /**
     * Var for GAME-TYPES, the one Var here bound to a plain value rather than a function.
     */
    public static Var const__3;
    /**
     * Source-location metadata for GAME-TYPES; it has no arglists because the Var holds a set, not
     * a function.
     */
    public static AFn const__9;
    /**
     * The set of :lol and :tft keywords that becomes the root of GAME-TYPES.
     */
    public static AFn const__12;
    /**
     * From here on the fields pair up: each Var field is followed by the metadata map that load
     * attaches to it, so const__13 goes with const__18, const__19 with const__22, and so on up to
     * const__115 with const__118.
     */
    public static Var const__13;
    public static AFn const__18;
    public static Var const__19;
    public static AFn const__22;
    public static Var const__23;
    public static AFn const__26;
    public static Var const__27;
    public static AFn const__30;
    public static Var const__31;
    public static AFn const__34;
    public static Var const__35;
    public static AFn const__38;
    public static Var const__39;
    public static AFn const__42;
    public static Var const__43;
    public static AFn const__46;
    public static Var const__47;
    public static AFn const__50;
    public static Var const__51;
    public static AFn const__54;
    public static Var const__55;
    public static AFn const__58;
    public static Var const__59;
    public static AFn const__62;
    public static Var const__63;
    public static AFn const__66;
    public static Var const__67;
    public static AFn const__70;
    public static Var const__71;
    public static AFn const__74;
    public static Var const__75;
    public static AFn const__78;
    public static Var const__79;
    public static AFn const__82;
    public static Var const__83;
    public static AFn const__86;
    public static Var const__87;
    public static AFn const__90;
    public static Var const__91;
    public static AFn const__94;
    public static Var const__95;
    public static AFn const__98;
    public static Var const__99;
    public static AFn const__102;
    public static Var const__103;
    public static AFn const__106;
    public static Var const__107;
    public static AFn const__110;
    public static Var const__111;
    public static AFn const__114;
    public static Var const__115;
    public static AFn const__118;

    /**
     * Runs the namespace body in a fixed order: enter the namespace, run the loading function, run
     * the transaction step, then define the Vars in source order. All fields must already be set,
     * which the static block ensures by running both init methods first.
     */
    public static void load() {
        // Any failure is passed up unchanged through rethrow, so class initialization fails with
        // the first error and the Vars after it keep whatever roots they had before.
        try {
            ( (IFn) const__0.getRawRoot() ).invoke( const__1 );
            ( (IFn) new riot_data$loading__6814__auto____884() ).invoke();
            // With the shown constants this compares riot.riot-data to clojure.core, so the test
            // is true and the Callable always runs inside a LockingTransaction.
            if( !( (Symbol) const__1 ).equals( const__2 ) ) {
                LockingTransaction.runInTransaction( (Callable) new riot_data$fn__3752() );
            }

            // Metadata is set before the root so the Var carries its arglists, doc and source
            // location as soon as it holds a value.
            const__3.setMeta( (IPersistentMap) const__9 );
            // GAME-TYPES becomes the set #{:lol :tft}.
            const__3.bindRoot( const__12 );
            const__13.setMeta( (IPersistentMap) const__18 );
            // Binding a fresh function object as the root means callers that go through the Var
            // use this instance from now on; reloading the class binds a new one in its place.
            const__13.bindRoot( new riot_data$get_lol_matches() );
            const__19.setMeta( (IPersistentMap) const__22 );
            const__19.bindRoot( new riot_data$get_tft_matches() );
            const__23.setMeta( (IPersistentMap) const__26 );
            const__23.bindRoot( new riot_data$filter_by_game() );
            const__27.setMeta( (IPersistentMap) const__30 );
            const__27.bindRoot( new riot_data$filter_by_player() );
            const__31.setMeta( (IPersistentMap) const__34 );
            const__31.bindRoot( new riot_data$filter_by_start_timestamp() );
            const__35.setMeta( (IPersistentMap) const__38 );
            const__35.bindRoot( new riot_data$filter_by_end_timestamp() );
            const__39.setMeta( (IPersistentMap) const__42 );
            const__39.bindRoot( new riot_data$player_won_QMARK_() );
            const__43.setMeta( (IPersistentMap) const__46 );
            const__43.bindRoot( new riot_data$player_alive_QMARK_() );
            const__47.setMeta( (IPersistentMap) const__50 );
            const__47.bindRoot( new riot_data$create_match_data() );
            const__51.setMeta( (IPersistentMap) const__54 );
            const__51.bindRoot( new riot_data$create_participant() );
            const__55.setMeta( (IPersistentMap) const__58 );
            const__55.bindRoot( new riot_data$get_lol_match_data() );
            const__59.setMeta( (IPersistentMap) const__62 );
            const__59.bindRoot( new riot_data$get_tft_match_data() );
            const__63.setMeta( (IPersistentMap) const__66 );
            // filter-by-dates takes the params map and the match data; its doc string is kept in
            // the Var metadata set on the line above.
            const__63.bindRoot( new riot_data$filter_by_dates() );
            const__67.setMeta( (IPersistentMap) const__70 );
            const__67.bindRoot( new riot_data$add_calculated_data() );
            const__71.setMeta( (IPersistentMap) const__74 );
            const__71.bindRoot( new riot_data$get_matches() );
            const__75.setMeta( (IPersistentMap) const__78 );
            const__75.bindRoot( new riot_data$is_playing_lol_QMARK_() );
            const__79.setMeta( (IPersistentMap) const__82 );
            const__79.bindRoot( new riot_data$is_playing_tft_QMARK_() );
            const__83.setMeta( (IPersistentMap) const__86 );
            const__83.bindRoot( new riot_data$create_playing() );
            const__87.setMeta( (IPersistentMap) const__90 );
            const__87.bindRoot( new riot_data$is_playing_QMARK_() );
            const__91.setMeta( (IPersistentMap) const__94 );
            const__91.bindRoot( new riot_data$match_format_dates() );
            const__95.setMeta( (IPersistentMap) const__98 );
            const__95.bindRoot( new riot_data$match_format_durations() );
            const__99.setMeta( (IPersistentMap) const__102 );
            const__99.bindRoot( new riot_data$play_time_statistics() );
            const__103.setMeta( (IPersistentMap) const__106 );
            const__103.bindRoot( new riot_data$win_statistics() );
            const__107.setMeta( (IPersistentMap) const__110 );
            const__107.bindRoot( new riot_data$kd_ratio() );
            const__111.setMeta( (IPersistentMap) const__114 );
            const__111.bindRoot( new riot_data$kill_statistics() );
            const__115.setMeta( (IPersistentMap) const__118 );
            // The last Var defined; once this returns, all 27 Vars hold their roots.
            const__115.bindRoot( new riot_data$create_basic_stats() );
        }
        catch( Throwable thrown ) {
            // rethrow never returns normally, so this throw only exists to satisfy Java's flow
            // rules; the exception that leaves the method is the original one, not a wrapper.
            throw rethrow( thrown );
        }
    }

    /**
     * Fills the fields from const__0 through const__99, interning each Var by namespace and name
     * so that load binds the same Var objects that other code resolves. It must run before __init1
     * only in the sense that both finish before load.
     */
    public static void __init0() {
        // RT.var looks up or creates the named Var, so this returns the existing
        // clojure.core/in-ns Var.
        const__0 = (Var) RT.var( "clojure.core", "in-ns" );
        // Interned with no namespace part, so the symbol is just riot.riot-data.
        const__1 = (AFn) Symbol.intern( null, "riot.riot-data" );
        const__2 = (AFn) Symbol.intern( null, "clojure.core" );
        const__3 = (Var) RT.var( "riot.riot-data", "GAME-TYPES" );
        const__9 = (AFn) RT.map( RT.keyword( null, "line" ), 16, RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        // Built from two keywords, so the set has exactly two members and membership checks
        // against it are by keyword identity.
        const__12 = (AFn) PersistentHashSet.create( RT.keyword( null, "lol" ), RT.keyword( null, "tft" ) );
        const__13 = (Var) RT.var( "riot.riot-data", "get-lol-matches" );
        // The arglist is puuid followed by rest arguments destructured with :as params, meaning
        // trailing key-value pairs are collected into one map named params.
        const__18 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "puuid" ), Symbol.intern( null, "&" ), RT.map( RT.keyword( null, "as" ), Symbol.intern( null, "params" ) ) ) } ) ),
          RT.keyword( null, "doc" ), "Get LOL matches for player", RT.keyword( null, "line" ), 21, RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__19 = (Var) RT.var( "riot.riot-data", "get-tft-matches" );
        const__22 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "puuid" ), Symbol.intern( null, "&" ), RT.map( RT.keyword( null, "as" ), Symbol.intern( null, "params" ) ) ) } ) ),
          RT.keyword( null, "doc" ), "Get TFT matches for player", RT.keyword( null, "line" ), 33, RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__23 = (Var) RT.var( "riot.riot-data", "filter-by-game" );
        // filter-by-game has no doc entry, so its metadata map holds only arglists and source
        // location.
        const__26 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "game" ), Symbol.intern( null, "matches" ) ) } ) ), RT.keyword( null, "line" ), 56, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__27 = (Var) RT.var( "riot.riot-data", "filter-by-player" );
        const__30 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "puuid" ), Symbol.intern( null, "match-data" ) ) } ) ), RT.keyword( null, "line" ), 61, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__31 = (Var) RT.var( "riot.riot-data", "filter-by-start-timestamp" );
        const__34 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "ts" ), Symbol.intern( null, "match-data" ) ) } ) ), RT.keyword( null, "line" ), 66, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__35 = (Var) RT.var( "riot.riot-data", "filter-by-end-timestamp" );
        const__38 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "ts" ), Symbol.intern( null, "match-data" ) ) } ) ), RT.keyword( null, "line" ), 72, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__39 = (Var) RT.var( "riot.riot-data", "player-won?" );
        const__42 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "puuid" ), Symbol.intern( null, "match-data" ) ) } ) ), RT.keyword( null, "line" ), 78, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__43 = (Var) RT.var( "riot.riot-data", "player-alive?" );
        const__46 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "puuid" ), Symbol.intern( null, "participants" ) ) } ) ), RT.keyword( null, "line" ), 85, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__47 = (Var) RT.var( "riot.riot-data", "create-match-data" );
        // Unlike the other arglists this one is a vector of eight symbols.
        const__50 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { RT.vector( Symbol.intern( null, "game" ), Symbol.intern( null, "matchId" ), Symbol.intern( null, "participants" ), Symbol.intern( null, "gameStartTimestamp" ),
          Symbol.intern( null, "gameEndTimestamp" ), Symbol.intern( null, "gameDuration" ), Symbol.intern( null, "gameType" ), Symbol.intern( null, "endOfGameResult" ) ) } ) ),
          RT.keyword( null, "line" ), 93, RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__51 = (Var) RT.var( "riot.riot-data", "create-participant" );
        // Takes six positional arguments; the last is placement, after win.
        const__54 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "puuid" ), Symbol.intern( null, "championName" ), Symbol.intern( null, "deaths" ), Symbol.intern( null, "kills" ),
          Symbol.intern( null, "win" ), Symbol.intern( null, "placement" ) ) } ) ), RT.keyword( null, "line" ), 104, RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ),
          "riot/riot_data.clj" );
        const__55 = (Var) RT.var( "riot.riot-data", "get-lol-match-data" );
        const__58 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "id" ) ) } ) ), RT.keyword( null, "doc" ), "Get data from a LOL match", RT.keyword( null, "line" ), 113,
          RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__59 = (Var) RT.var( "riot.riot-data", "get-tft-match-data" );
        const__62 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "id" ) ) } ) ), RT.keyword( null, "doc" ), "Get data from a TFT match", RT.keyword( null, "line" ), 137,
          RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__63 = (Var) RT.var( "riot.riot-data", "filter-by-dates" );
        // Takes params first, then match-data, which is the same params map shape that get-matches
        // collects.
        const__66 = (AFn) RT.map( RT.keyword( null, "arglists" ),
          PersistentList.create( Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "params" ), Symbol.intern( null, "match-data" ) ) } ) ), RT.keyword( null, "doc" ),
          "This is a workaround for a bug in the API", RT.keyword( null, "line" ), 186, RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__67 = (Var) RT.var( "riot.riot-data", "add-calculated-data" );
        const__70 = (AFn) RT.map( RT.keyword( null, "arglists" ),
          PersistentList.create( Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "puuid" ), Symbol.intern( null, "match-data" ) ) } ) ), RT.keyword( null, "line" ), 196,
          RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__71 = (Var) RT.var( "riot.riot-data", "get-matches" );
        // The :or map defaults both lol and tft to true, so a call such as (get-matches name tag
        // :tft false) still fetches lol, and passing neither key includes both games; since, until
        // and max have no default and stay nil when absent.
        const__74 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "player-name" ), Symbol.intern( null, "player-tag" ), Symbol.intern( null, "&" ), RT.map(
          RT.keyword( null, "keys" ), Tuple.create( Symbol.intern( null, "lol" ), Symbol.intern( null, "tft" ), Symbol.intern( null, "since" ), Symbol.intern( null, "until" ),
          Symbol.intern( null, "max" ) ), RT.keyword( null, "or" ), RT.map( Symbol.intern( null, "lol" ), Boolean.TRUE, Symbol.intern( null, "tft" ), Boolean.TRUE ), RT.keyword( null, "as" ),
          Symbol.intern( null, "params" ) ) ) } ) ), RT.keyword( null, "line" ), 204, RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__75 = (Var) RT.var( "riot.riot-data", "is-playing-lol?" );
        const__78 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "puuid" ) ) } ) ), RT.keyword( null, "line" ), 233, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__79 = (Var) RT.var( "riot.riot-data", "is-playing-tft?" );
        const__82 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "puuid" ) ) } ) ), RT.keyword( null, "line" ), 240, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__83 = (Var) RT.var( "riot.riot-data", "create-playing" );
        // Five positional arguments, starting with the timestamp and ending with the player tag.
        const__86 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "timestamp" ), Symbol.intern( null, "game" ), Symbol.intern( null, "playing" ), Symbol.intern( null, "player-name" ),
          Symbol.intern( null, "player-tag" ) ) } ) ), RT.keyword( null, "line" ), 248, RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__87 = (Var) RT.var( "riot.riot-data", "is-playing?" );
        // Same defaulting as get-matches but with only the lol and tft keys, so with no options
        // both games are checked.
        const__90 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "player-name" ), Symbol.intern( null, "player-tag" ), Symbol.intern( null, "&" ),
          RT.map( RT.keyword( null, "keys" ), Tuple.create( Symbol.intern( null, "lol" ), Symbol.intern( null, "tft" ) ), RT.keyword( null, "or" ), RT.map(
          Symbol.intern( null, "lol" ), Boolean.TRUE, Symbol.intern( null, "tft" ), Boolean.TRUE ) ) ) } ) ), RT.keyword( null, "line" ), 262, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__91 = (Var) RT.var( "riot.riot-data", "match-format-dates" );
        // Two arglists are listed: one taking only data and one taking a date-format before data.
        const__94 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "data" ) ), Tuple.create( Symbol.intern( null, "date-format" ), Symbol.intern( null, "data" ) ) } ) ), RT.keyword( null, "line" ), 278,
          RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__95 = (Var) RT.var( "riot.riot-data", "match-format-durations" );
        const__98 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "data" ) ) } ) ), RT.keyword( null, "line" ), 309, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        // Only the Var for play-time-statistics is set here; its metadata map is const__102,
        // filled in __init1, so both methods must have run before load reaches it.
        const__99 = (Var) RT.var( "riot.riot-data", "play-time-statistics" );
    }

    /**
     * Fills the remaining fields, const__102 through const__118, completing the Var and metadata
     * pairs for the last four Vars.
     */
    public static void __init1() {
        const__102 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "matches" ) ) } ) ), RT.keyword( null, "line" ), 330, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__103 = (Var) RT.var( "riot.riot-data", "win-statistics" );
        const__106 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "matches" ) ) } ) ), RT.keyword( null, "line" ), 341, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        // kd-ratio takes a single p-data argument, unlike its neighbours, which take matches.
        const__107 = (Var) RT.var( "riot.riot-data", "kd-ratio" );
        const__110 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create(
          Arrays.asList( new Object[] { Tuple.create( Symbol.intern( null, "p-data" ) ) } ) ), RT.keyword( null, "line" ), 353, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__111 = (Var) RT.var( "riot.riot-data", "kill-statistics" );
        const__114 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "puuid" ), Symbol.intern( null, "matches" ) ) } ) ), RT.keyword( null, "line" ), 360, RT.keyword( null, "column" ), 1,
          RT.keyword( null, "file" ), "riot/riot_data.clj" );
        const__115 = (Var) RT.var( "riot.riot-data", "create-basic-stats" );
        // create-basic-stats takes the player name and tag together with the matches.
        const__118 = (AFn) RT.map( RT.keyword( null, "arglists" ), PersistentList.create( Arrays.asList(
          new Object[] { Tuple.create( Symbol.intern( null, "player-name" ), Symbol.intern( null, "player-tag" ), Symbol.intern( null, "matches" ) ) } ) ), RT.keyword( null, "line" ), 383,
          RT.keyword( null, "column" ), 1, RT.keyword( null, "file" ), "riot/riot_data.clj" );
    }

    // Rethrows any throwable unchecked, as the Clojure compiler does for undeclared exceptions
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
        // The cast to T is erased, so no type check happens at run time and the original
        // throwable, checked or not, is thrown as it is.
        throw (T) thrown;
    }

    static {
        // Both init methods must complete before load, because load reads every field they write
        // and a field left null would fail with a NullPointerException there.
        __init0();
        __init1();
        // Uses this class's own loader, found by its name, and binds it together with the current
        // namespace for the thread; load runs under these bindings.
        clojure.lang.Compiler.pushNSandLoader( RT.classForName( "riot.riot_data__init" ).getClassLoader() );
        try {
            // Any throwable from load escapes the static block, so the class fails to initialize.
            load();
        }
        finally {
            // Runs even when load throws, so the bindings pushed above never leak into the rest of
            // the thread.
            Var.popThreadBindings();
        }
    }
}
