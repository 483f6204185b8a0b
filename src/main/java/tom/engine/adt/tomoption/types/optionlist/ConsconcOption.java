/*
 * Non-empty cell of the concOption list: a head Option and a tail OptionList, which is normally
 * another cell or EmptyconcOption. As with the other nodes, make fills the static proto and passes
 * it to factory.build, and duplicate and equivalent let build copy or match nodes. Structurally
 * equal lists therefore end up as one object. Setters return new cells and leave this one intact.
 * toATerm nests the cells as ConsconcOption(head, tail) terms, and fromTerm reads that nested form
 * back.
 */
package tom.engine.adt.tomoption.types.optionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.sl.Visitable;

public final class ConsconcOption extends concOption implements Visitable {
  private ConsconcOption() {}
  private int hashCode;
  /**
   * Scratch key overwritten by every make call.
   */
  private static ConsconcOption proto = new ConsconcOption();
  private Option _HeadconcOption;
  private OptionList _TailconcOption;

  /**
   * The hash is set before build because hashCode only returns the stored field. Since the tail is
   * usually itself a shared cell, prepending one head builds a single new cell and reuses the
   * whole tail.
   */
  public static ConsconcOption make(Option _HeadconcOption, OptionList _TailconcOption) {
    proto.initHashCode(_HeadconcOption, _TailconcOption);
    return (ConsconcOption) factory.build(proto);
  }

  private void init(Option _HeadconcOption, OptionList _TailconcOption, int hashCode) {
    this._HeadconcOption = _HeadconcOption;
    this._TailconcOption = _TailconcOption;
    this.hashCode = hashCode;
  }

  private void initHashCode(Option _HeadconcOption, OptionList _TailconcOption) {
    this._HeadconcOption = _HeadconcOption;
    this._TailconcOption = _TailconcOption;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcOption";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Fresh copy, because proto's head and tail change on the next make.
   */
  public SharedObject duplicate() {
    ConsconcOption clone = new ConsconcOption();
    clone.init(_HeadconcOption, _TailconcOption, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcOption tco = (ConsconcOption) ao;
    int _HeadconcOptionCmp = _HeadconcOption.compareToLPO(tco._HeadconcOption);
    if(_HeadconcOptionCmp != 0) {
      return _HeadconcOptionCmp;
    }
    int _TailconcOptionCmp = _TailconcOption.compareToLPO(tco._TailconcOption);
    if(_TailconcOptionCmp != 0) {
      return _TailconcOptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes decide first, then symbol name, then head and tail, each by its own compareTo. Two
   * lists with hashes 8 and -2 give 1 no matter what they contain.
   */
  public int compareTo(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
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
    ConsconcOption tco = (ConsconcOption) ao;
    int _HeadconcOptionCmp = _HeadconcOption.compareTo(tco._HeadconcOption);
    if(_HeadconcOptionCmp != 0) {
      return _HeadconcOptionCmp;
    }
    int _TailconcOptionCmp = _TailconcOption.compareTo(tco._TailconcOption);
    if(_TailconcOptionCmp != 0) {
      return _TailconcOptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcOption) {
      ConsconcOption peer = (ConsconcOption) obj;
      // Head and tail are compared by reference. For the cells built through make, this holds
      // because equal tails are already the same object, so no deep walk is needed.
      return _HeadconcOption == peer._HeadconcOption && _TailconcOption == peer._TailconcOption;
    }
    return false;
  }

  public boolean isConsconcOption() {
    return true;
  }

  public Option getHeadconcOption() {
    return _HeadconcOption;
  }

  public OptionList setHeadconcOption(Option set_arg) {
    return make(set_arg, _TailconcOption);
  }

  public OptionList getTailconcOption() {
    return _TailconcOption;
  }

  public OptionList setTailconcOption(OptionList set_arg) {
    return make(_HeadconcOption, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcOption.toATerm(), _TailconcOption.toATerm()});
  }

  /**
   * Gives null for a term that is not an application named ConsconcOption. The head is parsed by
   * Option.fromTerm and the tail by OptionList.fromTerm.
   */
  public static OptionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Option.fromTerm(appl.getArgument(0)),
            OptionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcOption;
      case 1: return _TailconcOption;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail; the cast throws ClassCastException if v has
   * the wrong sort.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Option) v, _TailconcOption);
      case 1: return make(_HeadconcOption, (OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Option) childs[0], (OptionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcOption, _TailconcOption};
  }

  /**
   * Adds the head's hash shifted left by 8 to the tail's hash, so a head hashing to 1 contributes
   * 256. Swapping head and tail therefore changes the result. The sum is then scrambled through
   * the same nine mixing rounds used by the other nodes, with a seed of its own.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x7837aa00;
    c = getArity();
    a += (_HeadconcOption.hashCode() << 8);
    a += _TailconcOption.hashCode();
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
