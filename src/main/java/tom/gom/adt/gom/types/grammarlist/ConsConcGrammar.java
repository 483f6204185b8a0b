/*
 * Implements the non-empty cell of a grammar list: an immutable node holding a head Grammar and a
 * tail GrammarList. Cells come only from make, which loads a shared prototype with both children
 * and its hash and passes it to the inherited factory. ConcGrammar's list operations walk the
 * chain through getHeadConcGrammar and getTailConcGrammar. The cell also converts to and from a
 * nested two-argument ATerm and offers two orderings. Visitors see it as a node with two children,
 * where index 0 is the head and index 1 is the tail.
 */
package tom.gom.adt.gom.types.grammarlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Grammar;
import tom.gom.adt.gom.types.GrammarList;
import tom.library.sl.Visitable;

public final class ConsConcGrammar extends ConcGrammar implements Visitable {
  private ConsConcGrammar() {}
  private int hashCode;
  /**
   * A single reused template whose head, tail and hash are overwritten by every make call before
   * it is handed to the factory.
   */
  private static ConsConcGrammar proto = new ConsConcGrammar();
  private Grammar _HeadConcGrammar;
  private GrammarList _TailConcGrammar;

  /**
   * Both fields are set and hashed before the build call because the factory receives the
   * already-filled template; the cast expects a ConsConcGrammar back.
   */
  public static ConsConcGrammar make(Grammar _HeadConcGrammar, GrammarList _TailConcGrammar) {
    proto.initHashCode(_HeadConcGrammar, _TailConcGrammar);
    return (ConsConcGrammar) factory.build(proto);
  }

  private void init(Grammar _HeadConcGrammar, GrammarList _TailConcGrammar, int hashCode) {
    this._HeadConcGrammar = _HeadConcGrammar;
    this._TailConcGrammar = _TailConcGrammar;
    this.hashCode = hashCode;
  }

  private void initHashCode(Grammar _HeadConcGrammar, GrammarList _TailConcGrammar) {
    this._HeadConcGrammar = _HeadConcGrammar;
    this._TailConcGrammar = _TailConcGrammar;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcGrammar";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both child references and the cached hash without recomputing, so the copy hashes and
   * compares like its source.
   */
  public SharedObject duplicate() {
    ConsConcGrammar clone = new ConsConcGrammar();
    clone.init(_HeadConcGrammar, _TailConcGrammar, hashCode);
    return clone;
  }

  /**
   * Compares the symbol name first, then the head, then the tail, each with its own LPO order, so
   * two lists are ordered element by element from the front.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcGrammar tco = (ConsConcGrammar) ao;
    int _HeadConcGrammarCmp = _HeadConcGrammar.compareToLPO(tco._HeadConcGrammar);
    if(_HeadConcGrammarCmp != 0) {
      return _HeadConcGrammarCmp;
    }
    int _TailConcGrammarCmp = _TailConcGrammar.compareToLPO(tco._TailConcGrammar);
    if(_TailConcGrammarCmp != 0) {
      return _TailConcGrammarCmp;
    }
    // Reached only when the name, the head and the tail all compared equal; the method throws
    // instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash decides first; the name, head and tail only break ties, so this order does
    // not follow the list contents.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcGrammar tco = (ConsConcGrammar) ao;
    int _HeadConcGrammarCmp = _HeadConcGrammar.compareTo(tco._HeadConcGrammar);
    if(_HeadConcGrammarCmp != 0) {
      return _HeadConcGrammarCmp;
    }
    int _TailConcGrammarCmp = _TailConcGrammar.compareTo(tco._TailConcGrammar);
    if(_TailConcGrammarCmp != 0) {
      return _TailConcGrammarCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Both children are compared by reference, so only a cell built on the same head and tail
   * instances counts as equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcGrammar) {
      ConsConcGrammar peer = (ConsConcGrammar) obj;
      return _HeadConcGrammar == peer._HeadConcGrammar && _TailConcGrammar == peer._TailConcGrammar;
    }
    return false;
  }

  public boolean isConsConcGrammar() {
    return true;
  }

  public Grammar getHeadConcGrammar() {
    return _HeadConcGrammar;
  }

  /**
   * Returns a new cell with the same tail; this cell and every list that contains it stay
   * unchanged.
   */
  public GrammarList setHeadConcGrammar(Grammar set_arg) {
    return make(set_arg, _TailConcGrammar);
  }

  public GrammarList getTailConcGrammar() {
    return _TailConcGrammar;
  }

  public GrammarList setTailConcGrammar(GrammarList set_arg) {
    return make(_HeadConcGrammar, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcGrammar.toATerm(), _TailConcGrammar.toATerm()});
  }

  /**
   * Reads the nested form that toATerm writes, with the head as argument 0 and the tail as
   * argument 1 parsed through GrammarList.fromTerm; this is a different form from the flat one
   * read by ConcGrammar.fromTerm. Any other term gives null.
   */
  public static GrammarList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Grammar.fromTerm(appl.getArgument(0)),
            GrammarList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head and index 1 is the tail; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcGrammar;
      case 1: return _TailConcGrammar;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds the cell through make and keeps the child that was not replaced; a value of the wrong
   * type fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Grammar) v, _TailConcGrammar);
      case 1: return make(_HeadConcGrammar, (GrammarList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two elements in head-then-tail order, or it throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Grammar) childs[0], (GrammarList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcGrammar, _TailConcGrammar};
  }

  /**
   * The head hash is shifted left by 8 before the tail hash is added, so swapping the two changes
   * the sum: head 1 and tail 2 give 256+2 = 258, while the swapped pair gives 512+1 = 513. The sum
   * then goes through the same mixing rounds, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x262a2600;
    c = getArity();
    a += (_HeadConcGrammar.hashCode() << 8);
    a += _TailConcGrammar.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}
