/*
 * One cell of a path: an int head followed by a tail typed as any Term, normally another
 * ConsPathTerm or the EmptyPathTerm end marker. Cells come only from make, which loads the shared
 * prototype with both fields and their hash before factory.build. Length, reversal and the flat
 * PathTerm(...) text come from the PathTerm superclass. toATerm here writes the nested form
 * ConsPathTerm(head,tail), and fromTerm reads it back. Visitors see a wrapped Integer head and the
 * tail as children.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class ConsPathTerm extends PathTerm implements Visitable {
  private ConsPathTerm() {}
  private int hashCode;
  /**
   * Probe reused by every make call; head, tail and hash are overwritten each time.
   */
  private static ConsPathTerm proto = new ConsPathTerm();
  private int _HeadPathTerm;
  private Term _TailPathTerm;

  public static ConsPathTerm make(int _HeadPathTerm, Term _TailPathTerm) {
    proto.initHashCode(_HeadPathTerm, _TailPathTerm);
    return (ConsPathTerm) factory.build(proto);
  }

  /**
   * Used by duplicate to fill a fresh cell with the same fields and the already computed hash.
   */
  private void init(int _HeadPathTerm, Term _TailPathTerm, int hashCode) {
    this._HeadPathTerm = _HeadPathTerm;
    this._TailPathTerm = _TailPathTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _HeadPathTerm, Term _TailPathTerm) {
    this._HeadPathTerm = _HeadPathTerm;
    this._TailPathTerm = _TailPathTerm;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsPathTerm";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsPathTerm clone = new ConsPathTerm();
    clone.init(_HeadPathTerm, _TailPathTerm, hashCode);
    return clone;
  }

  /**
   * Symbol name first, then the head numerically, then the tails by their own compareToLPO. For
   * chains of cells this orders paths lexicographically by heads, so 1,5 sorts before 2,0 because
   * 1 < 2.
   */
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsPathTerm tco = (ConsPathTerm) ao;
    if(_HeadPathTerm != tco._HeadPathTerm) {
      return _HeadPathTerm < tco._HeadPathTerm ? -1 : 1;
    }
    int _TailPathTermCmp = _TailPathTerm.compareToLPO(tco._TailPathTerm);
    if(_TailPathTermCmp != 0) {
      return _TailPathTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first, so paths do not sort by their heads unless the hashes collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsPathTerm tco = (ConsPathTerm) ao;
    if(_HeadPathTerm != tco._HeadPathTerm) {
      return _HeadPathTerm < tco._HeadPathTerm ? -1 : 1;
    }
    int _TailPathTermCmp = _TailPathTerm.compareTo(tco._TailPathTerm);
    if(_TailPathTermCmp != 0) {
      return _TailPathTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The tail is compared by reference, so two cells match only when their tails are the same
   * instance; heads compare as ints.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsPathTerm) {
      ConsPathTerm peer = (ConsPathTerm) obj;
      return _HeadPathTerm == peer._HeadPathTerm && _TailPathTerm == peer._TailPathTerm;
    }
    return false;
  }

  public boolean isConsPathTerm() {
    return true;
  }

  public int getHeadPathTerm() {
    return _HeadPathTerm;
  }

  /**
   * Builds a new cell that keeps this tail; this cell and anything sharing it are unchanged.
   */
  public Term setHeadPathTerm(int set_arg) {
    return make(set_arg, _TailPathTerm);
  }

  public Term getTailPathTerm() {
    return _TailPathTerm;
  }

  public Term setTailPathTerm(Term set_arg) {
    return make(_HeadPathTerm, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_HeadPathTerm), _TailPathTerm.toATerm()});
  }

  /**
   * Returns null unless the term is an application named ConsPathTerm. Argument 0 must be an
   * ATermInt, and argument 1 is decoded through Term.fromTerm, which recurses down the tail.
   */
  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermInt) appl.getArgument(0)).getInt(),
            Term.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<Integer>(_HeadPathTerm);
      case 1: return _TailPathTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unboxes the wrapped Integer head; a wrapped value of another type fails the cast, and a
      // null fails on unboxing.
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin(), _TailPathTerm);
      case 1: return make(_HeadPathTerm, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin(), (Term) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_HeadPathTerm), _TailPathTerm};
  }

  /**
   * Seeds a and b with fixed constants and c with the arity 2, then adds the head shifted left by
   * 8 and the tail's cached hash into a. It runs nine subtract, shift and xor rounds and returns
   * c, so each cell's hash depends on the whole remaining path.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4e9d3000;
    c = getArity();
    a += (_HeadPathTerm << 8);
    a += _TailPathTerm.hashCode();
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
