/*
 * Builds the non-empty cell of a term list, a head Term and a tail list, using the same make,
 * proto and factory.build pattern as the term classes. Stored children are shared objects, so
 * equivalent compares them by identity, and the hash is combined from the children's cached hashes
 * without walking the list. compareTo, compareToLPO and toATerm recurse into head and tail, so
 * their cost and stack depth grow with the list length. Printing, length and reverse come from the
 * termlist.TermList parent.
 */
package tom.gom.adt.rule.types.termlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.TermList;
import tom.library.sl.Visitable;

public final class ConsTermList extends tom.gom.adt.rule.types.termlist.TermList implements Visitable {
  private ConsTermList() {}
  private int hashCode;
  private static ConsTermList proto = new ConsTermList();
  private Term _HeadTermList;
  private TermList _TailTermList;

  /**
   * Neither argument may be null: hashFunction calls hashCode on both.
   */
  public static ConsTermList make(Term _HeadTermList, TermList _TailTermList) {
    proto.initHashCode(_HeadTermList, _TailTermList);
    return (ConsTermList) factory.build(proto);
  }

  private void init(Term _HeadTermList, TermList _TailTermList, int hashCode) {
    this._HeadTermList = _HeadTermList;
    this._TailTermList = _TailTermList;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _HeadTermList, TermList _TailTermList) {
    this._HeadTermList = _HeadTermList;
    this._TailTermList = _TailTermList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsTermList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Only the references are copied, so the copy shares its head and tail objects with the
   * arguments last given to make.
   */
  public SharedObject duplicate() {
    ConsTermList clone = new ConsTermList();
    clone.init(_HeadTermList, _TailTermList, hashCode);
    return clone;
  }

  /**
   * After the symbol names, compares heads with compareToLPO, then tails; for example, two cells
   * with equal heads are decided by comparing their tails recursively.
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
    // Equal symbol names mean the other object is also a ConsTermList, so the cast holds.
    ConsTermList tco = (ConsTermList) ao;
    int _HeadTermListCmp = _HeadTermList.compareToLPO(tco._HeadTermList);
    if(_HeadTermListCmp != 0) {
      return _HeadTermListCmp;
    }
    int _TailTermListCmp = _TailTermList.compareToLPO(tco._TailTermList);
    if(_TailTermListCmp != 0) {
      return _TailTermListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unequal cached hashes settle the order at once, without visiting any element.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsTermList tco = (ConsTermList) ao;
    int _HeadTermListCmp = _HeadTermList.compareTo(tco._HeadTermList);
    if(_HeadTermListCmp != 0) {
      return _HeadTermListCmp;
    }
    int _TailTermListCmp = _TailTermList.compareTo(tco._TailTermList);
    if(_TailTermListCmp != 0) {
      return _TailTermListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsTermList) {
      ConsTermList peer = (ConsTermList) obj;
      // Uses == rather than equals, so two cells match only when they hold the very same head and
      // tail objects; this lets build find an existing cell in constant time.
      return _HeadTermList == peer._HeadTermList && _TailTermList == peer._TailTermList;
    }
    return false;
  }

  public boolean isConsTermList() {
    return true;
  }

  public Term getHeadTermList() {
    return _HeadTermList;
  }

  /**
   * Rebuilds through make and leaves this cell unchanged; setHeadTermList(h) on Cons(a, t) gives
   * Cons(h, t) with the same tail object t.
   */
  public TermList setHeadTermList(Term set_arg) {
    return make(set_arg, _TailTermList);
  }

  public TermList getTailTermList() {
    return _TailTermList;
  }

  public TermList setTailTermList(TermList set_arg) {
    return make(_HeadTermList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadTermList.toATerm(), _TailTermList.toATerm()});
  }

  /**
   * Returns null unless the head name is ConsTermList. The two arguments are decoded separately as
   * a Term and a TermList, and the results are passed to make.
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
      case 0: return _HeadTermList;
      case 1: return _TailTermList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Child 0 must be a Term and child 1 a TermList, or the cast throws ClassCastException; any
   * other index throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v, _TailTermList);
      case 1: return make(_HeadTermList, (TermList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly two children are required; any other array length throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Term) childs[0], (TermList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadTermList, _TailTermList};
  }

  /**
   * The head hash is shifted left 8 bits before the tail hash is added, so head and tail
   * contribute differently; arity 2 and this constructor's b seed then go through the usual nine
   * rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x09e97100;
    c = getArity();
    a += (_HeadTermList.hashCode() << 8);
    a += _TailTermList.hashCode();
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
