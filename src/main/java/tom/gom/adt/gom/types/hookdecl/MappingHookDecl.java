/*
 * Models a mapping hook as a shared term node with two children, a pointcut Decl and a Code body.
 * Instances are made only by make, which writes the children and their hash into the static
 * prototype and returns whatever the inherited factory's build gives back. Changing a child always
 * goes through make again, so an existing node keeps its children. Printing, ATerm conversion,
 * both comparisons and indexed child access use the same pointcut-then-code order.
 */
package tom.gom.adt.gom.types.hookdecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.HookDecl;
import tom.library.sl.Visitable;

public  final class MappingHookDecl extends tom.gom.adt.gom.types.HookDecl implements Visitable{
  
  private MappingHookDecl() {}
  private int hashCode;
  /**
   * make rewrites this prototype on every call; its fields are relevant only from initHashCode
   * until factory.build returns.
   */
  private static tom.gom.adt.gom.types.hookdecl.MappingHookDecl proto = new tom.gom.adt.gom.types.hookdecl.MappingHookDecl();
	  public static  MappingHookDecl make( Decl _Pointcut,  Code _Code) {
    // The hash has to be ready before build, because build is given proto with the hash already
    // stored.
    proto.initHashCode( _Pointcut,  _Code);
		return (MappingHookDecl) factory.build(proto);

  }
  private void init( Decl _Pointcut,  Code _Code,int hashCode) {
    this._Pointcut=_Pointcut;
    this._Code=_Code;
    this.hashCode=hashCode;
  }
  private void initHashCode( Decl _Pointcut,  Code _Code) {
    this._Pointcut=_Pointcut;
    this._Code=_Code;
    this.hashCode=hashFunction();
  }
    public String symbolName() {
    return "MappingHookDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Reuses the stored hash through init, so the duplicate hashes the same as the original without
   * a recomputation.
   */
  public SharedObject duplicate() {
    MappingHookDecl clone = new MappingHookDecl();
    clone.init(  _Pointcut,  _Code, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("MappingHookDecl"+"(");
    _Pointcut.toStringBuilder(buffer);
    buffer.append(",");
    _Code.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol name decides first, then pointcut, then code, without using hashes. When everything
   * ties it throws instead of answering 0, so 0 comes only from the identical reference.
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
    MappingHookDecl tco = (MappingHookDecl) ao;
    int _PointcutCmp =  _Pointcut.compareToLPO(tco._Pointcut);
    if(_PointcutCmp !=  0) {
      return _PointcutCmp;
    }
    int _CodeCmp =  _Code.compareToLPO(tco._Code);
    if(_CodeCmp !=  0) {
      return _CodeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unequal cached hashes settle the order at once; for example, 4 against 2 gives 1. Only a hash
   * tie falls through to symbol name and children, and a complete tie throws.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if (hashCode()!=ao.hashCode()) {
      return (hashCode()<ao.hashCode()?-1:1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    MappingHookDecl tco = (MappingHookDecl) ao;
    int _PointcutCmp =  _Pointcut.compareTo(tco._Pointcut);
    if(_PointcutCmp !=  0) {
      return _PointcutCmp;
    }
    int _CodeCmp =  _Code.compareTo(tco._Code);
    if(_CodeCmp !=  0) {
      return _CodeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Uses reference equality on both children, so equivalence holds only for the very same pointcut
   * and code objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof MappingHookDecl) {
        MappingHookDecl peer = (MappingHookDecl) obj;
        return ( (_Pointcut== peer._Pointcut)&&(_Code== peer._Code));
    }
    return false;
  }
  public boolean isMappingHookDecl() {
    return true;
  }
  public  Decl getPointcut() {
      return _Pointcut;
  }
  public HookDecl setPointcut( Decl set_arg) {
     return make(set_arg,_Code);
   }
  private  Decl _Pointcut;
  public  Code getCode() {
      return _Code;
  }
  public HookDecl setCode( Code set_arg) {
     return make(_Pointcut,set_arg);
   }
  private  Code _Code;
  

  public ATerm toATerm() {
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
                     getPointcut().toATerm(),                      getCode().toATerm()            });
  }

  /**
   * Gives null unless trm is an application named after this symbol. In that case argument 0
   * becomes the pointcut and argument 1 the code.
   */
  public static HookDecl fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make( Decl.fromTerm(appl.getArgument(0)) ,  Code.fromTerm(appl.getArgument(1)) );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Pointcut;      case 1: return _Code;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( Decl) v,_Code);
      case 1: return make(_Pointcut,( Code) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Needs exactly two children, pointcut first and code second; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make(( Decl) childs[0], ( Code) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }
  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Pointcut;children[1] = _Code;
    return children;
  }

  /**
   * The pointcut hash, shifted left 8 bits, and the code hash are added into a; for example,
   * hashes 3 and 1 add 769. Mixing with b's class constant and c's arity 2 then makes the result
   * depend on the constructor as well as the children.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 2015703040;
    c = getArity();
    a += _Pointcut.hashCode() << 8;
    a += _Code.hashCode();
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
