/*
 * Cons cell of an option list, pairing a head PlatformOption with a tail PlatformOptionList. Cells
 * are made only through make, using a shared prototype and factory.build. A whole list is a chain
 * of these cells ending in the empty marker, and ATerm conversion, comparison and hashing recurse
 * down the chain through the tail. Visitors see the head and the tail directly as two children,
 * and every replacement produces a new cell via make.
 */
package tom.platform.adt.platformoption.types.platformoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformOptionList;

public final class ConsconcPlatformOption extends concPlatformOption implements Visitable {
  private ConsconcPlatformOption() {}
  private int hashCode;
  /**
   * A single instance rewritten by each make; only its field values at the moment of factory.build
   * matter.
   */
  private static ConsconcPlatformOption proto = new ConsconcPlatformOption();
  private PlatformOption _HeadconcPlatformOption;
  private PlatformOptionList _TailconcPlatformOption;

  /**
   * Example: make(a, EmptyconcPlatformOption.make()) gives the one-element list, and make(b, that)
   * prepends b to it.
   */
  public static ConsconcPlatformOption make(PlatformOption _HeadconcPlatformOption, PlatformOptionList _TailconcPlatformOption) {
    proto.initHashCode(_HeadconcPlatformOption, _TailconcPlatformOption);
    return (ConsconcPlatformOption) factory.build(proto);
  }

  private void init(PlatformOption _HeadconcPlatformOption, PlatformOptionList _TailconcPlatformOption, int hashCode) {
    this._HeadconcPlatformOption = _HeadconcPlatformOption;
    this._TailconcPlatformOption = _TailconcPlatformOption;
    this.hashCode = hashCode;
  }

  private void initHashCode(PlatformOption _HeadconcPlatformOption, PlatformOptionList _TailconcPlatformOption) {
    this._HeadconcPlatformOption = _HeadconcPlatformOption;
    this._TailconcPlatformOption = _TailconcPlatformOption;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcPlatformOption";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Returns a fresh instance with the same head, tail and cached hash, without rehashing.
   */
  public SharedObject duplicate() {
    ConsconcPlatformOption clone = new ConsconcPlatformOption();
    clone.init(_HeadconcPlatformOption, _TailconcPlatformOption, hashCode);
    return clone;
  }

  /**
   * Compares symbol names, then heads, then tails, each by compareToLPO. Two lists therefore
   * differ at their first unequal element, reached by recursing through the tails.
   */
  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcPlatformOption tco = (ConsconcPlatformOption) ao;
    int _HeadconcPlatformOptionCmp = _HeadconcPlatformOption.compareToLPO(tco._HeadconcPlatformOption);
    if(_HeadconcPlatformOptionCmp != 0) {
      return _HeadconcPlatformOptionCmp;
    }
    int _TailconcPlatformOptionCmp = _TailconcPlatformOption.compareToLPO(tco._TailconcPlatformOption);
    if(_TailconcPlatformOptionCmp != 0) {
      return _TailconcPlatformOptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unequal cached hashes decide at once. Only on a tie do the symbol, head and tail comparisons
   * run, recursing down both lists.
   */
  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcPlatformOption tco = (ConsconcPlatformOption) ao;
    int _HeadconcPlatformOptionCmp = _HeadconcPlatformOption.compareTo(tco._HeadconcPlatformOption);
    if(_HeadconcPlatformOptionCmp != 0) {
      return _HeadconcPlatformOptionCmp;
    }
    int _TailconcPlatformOptionCmp = _TailconcPlatformOption.compareTo(tco._TailconcPlatformOption);
    if(_TailconcPlatformOptionCmp != 0) {
      return _TailconcPlatformOptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Head and tail are both compared by reference, so equivalence is a constant-time check rather
   * than a walk of the list.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcPlatformOption) {
      ConsconcPlatformOption peer = (ConsconcPlatformOption) obj;
      return _HeadconcPlatformOption == peer._HeadconcPlatformOption && _TailconcPlatformOption == peer._TailconcPlatformOption;
    }
    return false;
  }

  public boolean isConsconcPlatformOption() {
    return true;
  }

  public PlatformOption getHeadconcPlatformOption() {
    return _HeadconcPlatformOption;
  }

  /**
   * Returns a new cell that shares this cell's tail.
   */
  public PlatformOptionList setHeadconcPlatformOption(PlatformOption set_arg) {
    return make(set_arg, _TailconcPlatformOption);
  }

  public PlatformOptionList getTailconcPlatformOption() {
    return _TailconcPlatformOption;
  }

  public PlatformOptionList setTailconcPlatformOption(PlatformOptionList set_arg) {
    return make(_HeadconcPlatformOption, set_arg);
  }

  /**
   * Uses the nested encoding ConsconcPlatformOption(head, tail), one application per element,
   * rather than the flat concPlatformOption form.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcPlatformOption.toATerm(), _TailconcPlatformOption.toATerm()});
  }

  /**
   * Decodes the head and tail recursively, and the tail may be in any form that
   * PlatformOptionList.fromTerm accepts, including the flat one. Returns null if the head symbol
   * differs.
   */
  public static PlatformOptionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(PlatformOption.fromTerm(appl.getArgument(0)),
            PlatformOptionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcPlatformOption;
      case 1: return _TailconcPlatformOption;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 must be a PlatformOption and index 1 a PlatformOptionList, otherwise the cast throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((PlatformOption) v, _TailconcPlatformOption);
      case 1: return make(_HeadconcPlatformOption, (PlatformOptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly the head and the tail, in that order.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((PlatformOption) childs[0], (PlatformOptionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcPlatformOption, _TailconcPlatformOption};
  }

  /**
   * Uses the head's cached hash shifted left by 8 plus the tail's cached hash. Building a list of
   * n cells therefore costs n fixed-size hashes and never rescans the tail. Mixing then runs with
   * this class's own b seed.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xa96e7800;
    c = getArity();
    a += (_HeadconcPlatformOption.hashCode() << 8);
    a += _TailconcPlatformOption.hashCode();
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
