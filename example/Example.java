/*
 * Gets a Theory term in two ways and prints each: by applying a constructor strategy that combines
 * Syntactic with an empty list, and by parsing text. It then prints the parsed length and tests
 * the parsed head against a matching strategy.
 */
import tom.engine.adt.theory.strategy.elementarytheory.Is_Associative;
import tom.engine.adt.theory.strategy.elementarytheory.Make_Syntactic;
import tom.engine.adt.theory.strategy.theory.Make_ConsconcElementaryTheory;
import tom.engine.adt.theory.strategy.theory.Make_EmptyconcElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Example {
  public static void main(String[] args) throws VisitFailure {
    Strategy build = new Make_ConsconcElementaryTheory(new Make_Syntactic(), new Make_EmptyconcElementaryTheory());
    // Casting null to Visitable fixes which visitLight overload the call binds to.
    Theory built = (Theory) build.visitLight((Visitable) null);
    System.out.println("built:  " + built);

    Theory parsed = Theory.fromString("concElementaryTheory(Associative(),Unitary())");
    System.out.println("parsed: " + parsed);
    System.out.println("length: " + parsed.length());

    Visitable head = parsed.getHeadconcElementaryTheory();
    // The == test is true only when the strategy returns the very head object; a VisitFailure
    // instead leaves through the throws clause of main.
    System.out.println("Is_Associative matches " + head + ": " + (new Is_Associative().visitLight(head) == head));
  }
}
