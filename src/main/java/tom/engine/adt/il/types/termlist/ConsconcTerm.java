/*
 * Builds one cell of a shared linked list of Terms, each cell holding a head Term and a tail
 * TermList. make passes cells through the static prototype to factory.build, which looks for an
 * equivalent existing cell before storing a duplicate. Printing is inherited from concTerm, which
 * walks the chain. toATerm nests cells as binary "ConsconcTerm" applications rather than the flat
 * "concTerm" form that concTerm.fromTerm reads. Setters, setChildAt and setChildren all rebuild a
 * cell through make.
 */
package tom.engine.adt.il.types.termlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.TermList;
import tom.library.sl.Visitable;

public final class ConsconcTerm extends concTerm implements Visitable {
  private ConsconcTerm() {}
  private int hashCode;
  /**
   * Scratch cell rewritten by every make call; only its field values and hash reach the factory.
   */
  private static ConsconcTerm proto = new ConsconcTerm();
  private Term _HeadconcTerm;
  private TermList _TailconcTerm;

  /**
   * Head and tail must be shared instances, since equivalent compares them with ==. Prepending to
   * an existing list reuses that list as the tail without copying it.
   */
  public static ConsconcTerm make(Term _HeadconcTerm, TermList _TailconcTerm) {
    proto.initHashCode(_HeadconcTerm, _TailconcTerm);
    return (ConsconcTerm) factory.build(proto);
  }

  private void init(Term _HeadconcTerm, TermList _TailconcTerm, int hashCode) {
    this._HeadconcTerm = _HeadconcTerm;
    this._TailconcTerm = _TailconcTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _HeadconcTerm, TermList _TailconcTerm) {
    this._HeadconcTerm = _HeadconcTerm;
    this._TailconcTerm = _TailconcTerm;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTerm";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcTerm clone = new ConsconcTerm();
    clone.init(_HeadconcTerm, _TailconcTerm, hashCode);
    return clone;
  }

  /**
   * Lexical order: constructor name, then head, then tail, each by compareToLPO. For [a] against
   * [a,b], the heads tie, then the tails EmptyconcTerm and ConsconcTerm compare by name, and since
   * "C" precedes "E" the longer list sorts first.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTerm tco = (ConsconcTerm) ao;
    int _HeadconcTermCmp = _HeadconcTerm.compareToLPO(tco._HeadconcTerm);
    if(_HeadconcTermCmp != 0) {
      return _HeadconcTermCmp;
    }
    int _TailconcTermCmp = _TailconcTerm.compareToLPO(tco._TailconcTerm);
    if(_TailconcTermCmp != 0) {
      return _TailconcTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hashes decide first, so this ordering follows no element order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTerm tco = (ConsconcTerm) ao;
    int _HeadconcTermCmp = _HeadconcTerm.compareTo(tco._HeadconcTerm);
    if(_HeadconcTermCmp != 0) {
      return _HeadconcTermCmp;
    }
    int _TailconcTermCmp = _TailconcTerm.compareTo(tco._TailconcTerm);
    if(_TailconcTermCmp != 0) {
      return _TailconcTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcTerm) {
      ConsconcTerm peer = (ConsconcTerm) obj;
      // With shared cells, reference equality on head and tail amounts to structural equality of
      // the whole list.
      return _HeadconcTerm == peer._HeadconcTerm && _TailconcTerm == peer._TailconcTerm;
    }
    return false;
  }

  public boolean isConsconcTerm() {
    return true;
  }

  public Term getHeadconcTerm() {
    return _HeadconcTerm;
  }

  public TermList setHeadconcTerm(Term set_arg) {
    return make(set_arg, _TailconcTerm);
  }

  public TermList getTailconcTerm() {
    return _TailconcTerm;
  }

  public TermList setTailconcTerm(TermList set_arg) {
    return make(_HeadconcTerm, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcTerm.toATerm(), _TailconcTerm.toATerm()});
  }

  /**
   * Reads only the nested binary form: an application named "ConsconcTerm" whose arguments are
   * decoded by Term.fromTerm and TermList.fromTerm. Anything else gives null.
   */
  public static TermList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Term.fromTerm(appl.getArgument(0)),
            TermList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcTerm;
      case 1: return _TailconcTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail; the result is a cell that keeps the unchanged
   * field.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v, _TailconcTerm);
      case 1: return make(_HeadconcTerm, (TermList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Term) childs[0], (TermList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcTerm, _TailconcTerm};
  }

  /**
   * The head hash is shifted left by 8 and the tail hash is added unshifted before mixing with the
   * seed and the arity 2. The tail's hashCode is a cached field for these cells, so hashing a cell
   * does not walk the list.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xa58a2000;
    c = getArity();
    a += (_HeadconcTerm.hashCode() << 8);
    a += _TailconcTerm.hashCode();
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
