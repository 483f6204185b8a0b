/*
 * Represents an immutable instruction pairing a String block name with an InstructionList, and it
 * is created only through make. make fills the static proto, computes its hash and returns the
 * result of factory.build. The name is a plain Java String, so it is compared with equals and
 * compareTo, stored in the ATerm form as a quoted zero-argument application, and wrapped in a
 * VisitableBuiltin when the children are visited. toATerm and fromTerm convert to and from an
 * application named "NamedBlock" with two arguments.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class NamedBlock extends Instruction implements Visitable {
  private NamedBlock() {}
  private int hashCode;
  private static NamedBlock proto = new NamedBlock();
  private String _BlockName;
  private InstructionList _InstList;

  public static NamedBlock make(String _BlockName, InstructionList _InstList) {
    proto.initHashCode(_BlockName, _InstList);
    return (NamedBlock) factory.build(proto);
  }

  private void init(String _BlockName, InstructionList _InstList, int hashCode) {
    this._BlockName = _BlockName;
    this._InstList = _InstList;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _BlockName, InstructionList _InstList) {
    this._BlockName = _BlockName;
    this._InstList = _InstList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "NamedBlock";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    NamedBlock clone = new NamedBlock();
    clone.init(_BlockName, _InstList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NamedBlock(");
    // Prints the name through a quoted zero-arity ATerm application, so it appears in the output
    // in ATerm quoted form rather than as bare text.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_BlockName, 0, true)).toString());
    buffer.append(",");
    _InstList.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    NamedBlock tco = (NamedBlock) ao;
    // The name is a String, so String.compareTo orders it character by character; the instruction
    // lists are compared only when the names are equal.
    int _BlockNameCmp = _BlockName.compareTo(tco._BlockName);
    if(_BlockNameCmp != 0) {
      return _BlockNameCmp;
    }
    int _InstListCmp = _InstList.compareToLPO(tco._InstList);
    if(_InstListCmp != 0) {
      return _InstListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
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
    NamedBlock tco = (NamedBlock) ao;
    int _BlockNameCmp = _BlockName.compareTo(tco._BlockName);
    if(_BlockNameCmp != 0) {
      return _BlockNameCmp;
    }
    int _InstListCmp = _InstList.compareTo(tco._InstList);
    if(_InstListCmp != 0) {
      return _InstListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof NamedBlock) {
      NamedBlock peer = (NamedBlock) obj;
      // Unlike the list, the name is compared with equals, so two separate String objects with the
      // same characters still match.
      return _BlockName.equals(peer._BlockName) && _InstList == peer._InstList;
    }
    return false;
  }

  public boolean isNamedBlock() {
    return true;
  }

  public String getBlockName() {
    return _BlockName;
  }

  public Instruction setBlockName(String set_arg) {
    return make(set_arg, _InstList);
  }

  public InstructionList getInstList() {
    return _InstList;
  }

  public Instruction setInstList(InstructionList set_arg) {
    return make(_BlockName, set_arg);
  }

  public ATerm toATerm() {
    // Encodes the block name as a quoted constant with arity 0, so names that are not valid plain
    // symbols still fit in the term.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_BlockName, 0, true)), _InstList.toATerm()});
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 0 must be an ATermAppl; its function name is taken as the block name, as
        // written by toATerm, and a different term kind makes the cast throw ClassCastException.
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            InstructionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Wraps the String in a new VisitableBuiltin on every call, so repeated calls return
      // different wrapper objects holding the same name.
      case 0: return new VisitableBuiltin<String>(_BlockName);
      case 1: return _InstList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Expects a VisitableBuiltin holding a String and unwraps it back to the plain name; any
      // other value makes the casts throw.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _InstList);
      case 1: return make(_BlockName, (InstructionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (InstructionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_BlockName), _InstList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x67c81c00;
    c = getArity();
    // Uses String.hashCode for the name, so equal names hash alike, in line with equivalent's use
    // of equals.
    a += (_BlockName.hashCode() << 8);
    a += _InstList.hashCode();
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
